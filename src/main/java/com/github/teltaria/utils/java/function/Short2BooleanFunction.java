/*
 * Single-method lambda target that maps a primitive short to a primitive boolean, with no boxing
 * on either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Short2BooleanFunction {

	boolean apply(short value);
	
}
