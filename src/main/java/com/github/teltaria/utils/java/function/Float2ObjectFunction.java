/*
 * Single-method lambda target that maps a primitive float, passed unboxed, to a result of type T.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Float2ObjectFunction<T> {

	T apply(float value);
	
}
