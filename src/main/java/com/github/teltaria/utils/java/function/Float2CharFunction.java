/*
 * Single-method lambda target that maps a primitive float to a primitive char, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Float2CharFunction {

	char apply(float value);
	
}
