/*
 * Single-method lambda target that maps a primitive int to a primitive boolean, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Int2BooleanFunction {

	boolean apply(int value);
	
}
