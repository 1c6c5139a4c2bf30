/*
 * Single-method lambda target that maps an object of type T to a primitive double result, returned
 * unboxed.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Object2DoubleFunction<T> {

	double apply(T object);
	
}
