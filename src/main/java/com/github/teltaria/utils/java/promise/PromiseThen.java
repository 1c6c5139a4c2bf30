/*
 * Maps a resolved value to the next promise's value; a throw rejects it.
 */
package com.github.teltaria.utils.java.promise;

public interface PromiseThen {
    Object apply(Object value) throws Throwable;
}
