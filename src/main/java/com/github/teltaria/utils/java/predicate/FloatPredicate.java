/*
 * Tests a primitive float without boxing it to Float.
 */
package com.github.teltaria.utils.java.predicate;

@FunctionalInterface
public interface FloatPredicate {
    boolean test(float value);
}
