/*
 * BiFunction made serializable so LambdaUtils can read its argument and return classes.
 */
package com.github.teltaria.utils.java.lambda;

import java.util.function.BiFunction;

@FunctionalInterface
public interface SBiFunction<T, U, R> extends BiFunction<T, U, R>, SSerializable {

}
