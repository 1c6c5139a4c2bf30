/*
 * Single-method lambda target that maps a primitive int to a primitive char, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Int2CharFunction {

	char apply(int value);
	
}
