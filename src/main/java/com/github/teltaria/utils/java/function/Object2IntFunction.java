/*
 * Single-method lambda target that maps an object of type T to a primitive int result, returned
 * unboxed.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Object2IntFunction<T> {

	int apply(T object);
	
}
