/*
 * Single-method lambda target that maps a primitive int to a primitive long, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Int2LongFunction {

	long apply(int value);
	
}
