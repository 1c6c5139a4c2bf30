/*
 * Single-method lambda target that maps an object of type T to a primitive short result, returned
 * unboxed.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Object2ShortFunction<T> {

	short apply(T object);
	
}
