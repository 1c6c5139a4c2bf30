package com.github.teltaria.utils.java.time;

/**
 * Thrown when a text matches none of the known time formats.
 */
public class TimeParseException extends RuntimeException {

    public TimeParseException(String message) {
        super(message);
    }
}
