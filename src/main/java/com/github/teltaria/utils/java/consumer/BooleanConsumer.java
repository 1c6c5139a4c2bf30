package com.github.teltaria.utils.java.consumer;

/**
 * The primitive boolean parameter lets callers pass values without boxing to Boolean.
 */
@FunctionalInterface
public interface BooleanConsumer {
    /**
     * @param value the value to consume
     */
    void accept(boolean value);
}
