/*
 * Tests a primitive char without boxing it to Character.
 */
package com.github.teltaria.utils.java.predicate;

@FunctionalInterface
public interface CharPredicate {
    boolean test(char value);
}
