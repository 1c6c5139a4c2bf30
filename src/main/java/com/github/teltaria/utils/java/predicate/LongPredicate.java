/*
 * Tests a primitive long without boxing it to Long.
 */
package com.github.teltaria.utils.java.predicate;

@FunctionalInterface
public interface LongPredicate {
    boolean test(long value);
}
