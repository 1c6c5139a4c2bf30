/*
 * Single-method lambda target that maps a primitive double to a primitive char, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Double2CharFunction {

	char apply(double value);
	
}
