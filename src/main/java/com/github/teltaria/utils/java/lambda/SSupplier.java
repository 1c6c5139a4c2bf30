/*
 * Supplier made serializable so LambdaUtils can read its return class.
 */
package com.github.teltaria.utils.java.lambda;

import java.util.function.Supplier;

@FunctionalInterface
public interface SSupplier<T> extends Supplier<T>, SSerializable {

}
