/*
 * Single-method lambda target that maps a primitive byte to a primitive long, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Byte2LongFunction {

	long apply(byte value);
	
}
