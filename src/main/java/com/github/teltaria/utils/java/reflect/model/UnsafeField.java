package com.github.teltaria.utils.java.reflect.model;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

import java.lang.reflect.Field;

/**
 * A field with its Unsafe offset and declared type, as used for copying.
 */
@Builder
@Getter
@ToString
public class UnsafeField {
    private Field field;
    private long offset;
    private Class type;
}
