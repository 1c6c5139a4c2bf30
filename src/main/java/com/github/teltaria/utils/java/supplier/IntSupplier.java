/*
 * Functional interface that supplies a primitive int from get, with no boxing.
 */
package com.github.teltaria.utils.java.supplier;

@FunctionalInterface
public interface IntSupplier {
    int get();
}
