/*
 * Single-method lambda target that maps a primitive double to a primitive float, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Double2FloatFunction {

	float apply(double value);
	
}
