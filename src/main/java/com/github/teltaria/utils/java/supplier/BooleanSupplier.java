/*
 * Functional interface that supplies a primitive boolean from get, with no boxing.
 */
package com.github.teltaria.utils.java.supplier;

@FunctionalInterface
public interface BooleanSupplier {
    boolean get();
}
