/*
 * Function made serializable so LambdaUtils can read its parameter and return classes.
 */
package com.github.teltaria.utils.java.lambda;

import java.util.function.Function;

@FunctionalInterface
public interface SFunction<T, R> extends Function<T, R>, SSerializable {

}
