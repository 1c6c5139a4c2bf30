/*
 * Single-method lambda target that maps a primitive short to a primitive int, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Short2IntFunction {

	int apply(short value);
	
}
