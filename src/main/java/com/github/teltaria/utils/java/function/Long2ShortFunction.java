/*
 * Single-method lambda target that maps a primitive long to a primitive short, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Long2ShortFunction {

	short apply(long value);
	
}
