/*
 * Single-method lambda target that maps an object of type T to a primitive byte result, returned
 * unboxed.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Object2ByteFunction<T> {

	byte apply(T object);
	
}
