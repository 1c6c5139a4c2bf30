package com.github.teltaria.utils.java.consumer;

/**
 * The primitive int parameter lets callers pass values without boxing to Integer.
 */
@FunctionalInterface
public interface IntConsumer {
    /**
     * @param value the value to consume
     */
    void accept(int value);
}
