/*
 * Functional interface that supplies a primitive byte from get, with no boxing.
 */
package com.github.teltaria.utils.java.supplier;

@FunctionalInterface
public interface ByteSupplier {
    byte get();
}
