/*
 * Consumer made serializable so LambdaUtils can read its parameter class.
 */
package com.github.teltaria.utils.java.lambda;

import java.util.function.Consumer;

@FunctionalInterface
public interface SConsumer<T> extends Consumer<T>, SSerializable {

}
