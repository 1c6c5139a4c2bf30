/*
 * Single-method lambda target that maps a primitive short to a primitive float, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Short2FloatFunction {

	float apply(short value);
	
}
