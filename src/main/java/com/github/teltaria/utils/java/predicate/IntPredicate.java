/*
 * Tests a primitive int without boxing it to Integer.
 */
package com.github.teltaria.utils.java.predicate;

@FunctionalInterface
public interface IntPredicate {
    boolean test(int value);
}
