/*
 * Single-method lambda target that maps a primitive float to a primitive short, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Float2ShortFunction {

	short apply(float value);
	
}
