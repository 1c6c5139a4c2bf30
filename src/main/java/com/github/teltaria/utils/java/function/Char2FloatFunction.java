/*
 * Single-method lambda target that maps a primitive char to a primitive float, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Char2FloatFunction {

	float apply(char value);
	
}
