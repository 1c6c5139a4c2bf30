/*
 * Single-method lambda target that maps a primitive long to a primitive float, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Long2FloatFunction {

	float apply(long value);
	
}
