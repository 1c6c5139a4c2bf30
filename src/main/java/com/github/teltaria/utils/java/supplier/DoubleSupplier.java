/*
 * Functional interface that supplies a primitive double from get, with no boxing.
 */
package com.github.teltaria.utils.java.supplier;

@FunctionalInterface
public interface DoubleSupplier {
    double get();
}
