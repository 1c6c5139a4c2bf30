/*
 * Turns a rejection value into the value that resolves the next promise.
 */
package com.github.teltaria.utils.java.promise;

public interface PromiseCatch {
    Object apply(Object value) throws Throwable;
}
