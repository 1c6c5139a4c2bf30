/*
 * Promise states; PENDING changes once, to one of the other two.
 */
package com.github.teltaria.utils.java.promise;

public enum PromiseStatus {
    PENDING,
    RESOLVED,
    REJECTED
}
