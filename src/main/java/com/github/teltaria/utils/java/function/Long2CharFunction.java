/*
 * Single-method lambda target that maps a primitive long to a primitive char, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Long2CharFunction {

	char apply(long value);
	
}
