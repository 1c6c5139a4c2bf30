/*
 * Functional interface that supplies a primitive long from get, with no boxing.
 */
package com.github.teltaria.utils.java.supplier;

@FunctionalInterface
public interface LongSupplier {
    long get();
}
