package com.github.teltaria.utils.java.consumer;

/**
 * The primitive float parameter lets callers pass values without boxing to Float.
 */
@FunctionalInterface
public interface FloatConsumer {
    /**
     * @param value the value to consume
     */
    void accept(float value);
}
