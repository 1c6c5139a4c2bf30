/*
 * Single-method lambda target that maps a primitive boolean, passed unboxed, to a result of type
 * T.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Boolean2ObjectFunction<T> {

	T apply(boolean value);
	
}
