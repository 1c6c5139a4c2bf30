/*
 * Single-method lambda target that maps a primitive int to a primitive byte, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Int2ByteFunction {

	byte apply(int value);
	
}
