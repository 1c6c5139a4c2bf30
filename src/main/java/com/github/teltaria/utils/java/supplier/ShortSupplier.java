/*
 * Functional interface that supplies a primitive short from get, with no boxing.
 */
package com.github.teltaria.utils.java.supplier;

@FunctionalInterface
public interface ShortSupplier {
    short get();
}
