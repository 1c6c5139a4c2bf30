package com.github.teltaria.utils.java.reflect.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * Keeps a method when no name is set or when its name equals the set one. The index picks the n-th
 * match in ReflectUtils.getMethod; null means exactly one match is expected.
 */
@Setter
@Accessors(chain = true)
@ToString
public class MethodFilter implements Predicate<Method> {
    private String name;
    @Getter
    private Integer index;

    public static MethodFilter create() {
        return new MethodFilter();
    }

    @Override
    public boolean test(Method method) {
        return name == null || name.equals(method.getName());
    }
}
