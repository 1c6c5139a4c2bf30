/*
 * Tests a primitive byte without boxing it to Byte.
 */
package com.github.teltaria.utils.java.predicate;

@FunctionalInterface
public interface BytePredicate {
    boolean test(byte value);
}
