/*
 * Single-method lambda target that maps a primitive short, passed unboxed, to a result of type T.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Short2ObjectFunction<T> {

	T apply(short value);
	
}
