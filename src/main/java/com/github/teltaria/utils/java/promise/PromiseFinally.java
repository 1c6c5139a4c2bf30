/*
 * Runs after the then or catch step; a throw rejects the next promise.
 */
package com.github.teltaria.utils.java.promise;

public interface PromiseFinally {
    void run() throws Throwable;
}
