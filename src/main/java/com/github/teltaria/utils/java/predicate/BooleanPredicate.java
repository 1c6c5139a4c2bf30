/*
 * Tests a primitive boolean without boxing it to Boolean.
 */
package com.github.teltaria.utils.java.predicate;

@FunctionalInterface
public interface BooleanPredicate {
    boolean test(boolean value);
}
