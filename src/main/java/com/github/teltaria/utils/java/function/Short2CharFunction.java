/*
 * Single-method lambda target that maps a primitive short to a primitive char, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Short2CharFunction {

	char apply(short value);
	
}
