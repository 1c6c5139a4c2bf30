package com.github.teltaria.utils.java.uid;

/**
 * Thrown when no id can be made, for example after the clock has gone back.
 */
public class UidGenerateException extends Exception {

    public UidGenerateException(String message) {
        super(message);
    }
}
