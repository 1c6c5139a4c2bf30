/*
 * Single-method lambda target that maps a primitive double to a primitive double, with no boxing
 * on either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Double2DoubleFunction {

	double apply(double value);
	
}
