/*
 * Functional interface that supplies a primitive float from get, with no boxing.
 */
package com.github.teltaria.utils.java.supplier;

@FunctionalInterface
public interface FloatSupplier {
    float get();
}
