/*
 * Single-method lambda target that maps a primitive int to a primitive int, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Int2IntFunction {

	int apply(int value);
	
}
