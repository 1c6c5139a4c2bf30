package com.github.teltaria.utils.java.consumer;

/**
 * The primitive char parameter lets callers pass values without boxing to Character.
 */
@FunctionalInterface
public interface CharConsumer {
    /**
     * @param value the value to consume
     */
    void accept(char value);
}
