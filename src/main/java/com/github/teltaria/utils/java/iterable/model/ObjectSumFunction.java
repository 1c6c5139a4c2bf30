/*
 * Callback that combines a left value with a right one for a reflected field.
 */
package com.github.teltaria.utils.java.iterable.model;

import java.lang.reflect.Field;

public interface ObjectSumFunction<T> {
    Object sum(Field field, Object left, T right, Object defaultValue);
}
