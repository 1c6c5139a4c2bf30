/*
 * Tests a primitive double without boxing it to Double.
 */
package com.github.teltaria.utils.java.predicate;

@FunctionalInterface
public interface DoublePredicate {
    boolean test(double value);
}
