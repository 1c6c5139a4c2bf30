/*
 * Single-method lambda target that maps an object of type T to a primitive char result, returned
 * unboxed.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Object2CharFunction<T> {

	char apply(T object);
	
}
