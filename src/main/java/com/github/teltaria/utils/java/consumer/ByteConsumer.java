package com.github.teltaria.utils.java.consumer;

/**
 * The primitive byte parameter lets callers pass values without boxing to Byte.
 */
@FunctionalInterface
public interface ByteConsumer {
    /**
     * @param value the value to consume
     */
    void accept(byte value);
}
