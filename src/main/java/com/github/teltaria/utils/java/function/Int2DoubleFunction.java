/*
 * Single-method lambda target that maps a primitive int to a primitive double, with no boxing on
 * either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Int2DoubleFunction {

	double apply(int value);
	
}
