/*
 * Single-method lambda target that maps a primitive byte to a primitive float, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Byte2FloatFunction {

	float apply(byte value);
	
}
