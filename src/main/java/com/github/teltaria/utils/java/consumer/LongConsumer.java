package com.github.teltaria.utils.java.consumer;

/**
 * The primitive long parameter lets callers pass values without boxing to Long.
 */
@FunctionalInterface
public interface LongConsumer {
    /**
     * @param value the value to consume
     */
    void accept(long value);
}
