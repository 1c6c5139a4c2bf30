/*
 * Single-method lambda target that maps a primitive int, passed unboxed, to a result of type T.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Int2ObjectFunction<T> {

	T apply(int value);
	
}
