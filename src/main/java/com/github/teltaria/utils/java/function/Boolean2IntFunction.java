/*
 * Single-method lambda target that maps a primitive boolean to a primitive int, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Boolean2IntFunction {

	int apply(boolean value);
	
}
