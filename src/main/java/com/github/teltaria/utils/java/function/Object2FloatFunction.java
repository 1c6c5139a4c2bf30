/*
 * Single-method lambda target that maps an object of type T to a primitive float result, returned
 * unboxed.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Object2FloatFunction<T> {

	float apply(T object);
	
}
