/*
 * Single-method lambda target that maps a primitive byte, passed unboxed, to a result of type T.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Byte2ObjectFunction<T> {

	T apply(byte value);
	
}
