/*
 * Single-method lambda target that maps a primitive long to a primitive double, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Long2DoubleFunction {

	double apply(long value);
	
}
