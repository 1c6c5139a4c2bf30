/*
 * Single-method lambda target that maps a primitive char, passed unboxed, to a result of type T.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Char2ObjectFunction<T> {

	T apply(char value);
	
}
