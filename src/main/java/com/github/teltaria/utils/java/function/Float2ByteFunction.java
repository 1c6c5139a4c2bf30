/*
 * Single-method lambda target that maps a primitive float to a primitive byte, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Float2ByteFunction {

	byte apply(float value);
	
}
