/*
 * Single-method lambda target that maps a primitive byte to a primitive boolean, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Byte2BooleanFunction {

	boolean apply(byte value);
	
}
