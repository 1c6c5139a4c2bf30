/*
 * Single-method lambda target that maps an object of type T to a primitive long result, returned
 * unboxed.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Object2LongFunction<T> {

	long apply(T object);
	
}
