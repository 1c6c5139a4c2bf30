/*
 * Single-method lambda target that maps a primitive boolean to a primitive char, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Boolean2CharFunction {

	char apply(boolean value);
	
}
