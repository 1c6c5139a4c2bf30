/*
 * Functional interface that supplies a primitive char from get, with no boxing.
 */
package com.github.teltaria.utils.java.supplier;

@FunctionalInterface
public interface CharSupplier {
    char get();
}
