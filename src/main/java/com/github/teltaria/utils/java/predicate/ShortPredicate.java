/*
 * Tests a primitive short without boxing it to Short.
 */
package com.github.teltaria.utils.java.predicate;

@FunctionalInterface
public interface ShortPredicate {
    boolean test(short value);
}
