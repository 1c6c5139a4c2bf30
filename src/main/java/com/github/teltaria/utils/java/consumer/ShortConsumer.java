package com.github.teltaria.utils.java.consumer;

/**
 * The primitive short parameter lets callers pass values without boxing to Short.
 */
@FunctionalInterface
public interface ShortConsumer {
    /**
     * @param value the value to consume
     */
    void accept(short value);
}
