package com.github.teltaria.utils.java.consumer;

/**
 * The primitive double parameter lets callers pass values without boxing to Double.
 */
@FunctionalInterface
public interface DoubleConsumer {
    /**
     * @param value the value to consume
     */
    void accept(double value);
}
