/*
 * BiConsumer made serializable so LambdaUtils can read its parameter classes.
 */
package com.github.teltaria.utils.java.lambda;

import java.util.function.BiConsumer;

@FunctionalInterface
public interface SBiConsumer<T, U> extends BiConsumer<T, U>, SSerializable {
}
