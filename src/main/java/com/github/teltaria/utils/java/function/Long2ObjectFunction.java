/*
 * Single-method lambda target that maps a primitive long, passed unboxed, to a result of type T.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Long2ObjectFunction<T> {

	T apply(long value);
	
}
