/*
 * Single-method lambda target that maps an object of type T to a primitive boolean result,
 * returned unboxed.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Object2BooleanFunction<T> {

	boolean apply(T object);
	
}
