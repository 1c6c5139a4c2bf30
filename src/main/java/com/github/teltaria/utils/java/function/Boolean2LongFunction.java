/*
 * Single-method lambda target that maps a primitive boolean to a primitive long, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Boolean2LongFunction {

	long apply(boolean value);
	
}
