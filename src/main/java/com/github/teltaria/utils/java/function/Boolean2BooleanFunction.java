/*
 * Single-method lambda target that maps a primitive boolean to a primitive boolean, with no boxing
 * on either side.
 */
package com.github.teltaria.utils.java.function;

@FunctionalInterface
public interface Boolean2BooleanFunction {

	boolean apply(boolean value);
	
}
