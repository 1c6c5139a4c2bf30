/*
 * Single-method lambda target that maps a primitive double, passed unboxed, to a result of type T.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Double2ObjectFunction<T> {

	T apply(double value);
	
}
