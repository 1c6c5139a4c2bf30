package com.github.teltaria.utils.java.reflect.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.lang.reflect.Field;
import java.util.function.Predicate;

/**
 * Keeps a field when no name is set or when its name equals the set one. The index picks the n-th
 * match in ReflectUtils.getField; null means exactly one match is expected.
 */
@Setter
@Accessors(chain = true)
@ToString
public class FieldFilter implements Predicate<Field> {
    private String name;
    @Getter
    private Integer index;

    public static FieldFilter create() {
        return new FieldFilter();
    }

    @Override
    public boolean test(Field field) {
        return name == null || name.equals(field.getName());
    }
}
