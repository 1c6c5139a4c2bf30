/*
 * Describes one resolved CSV column that CsvExporter builds from a CsvColumn annotation on either
 * a field or a method. get reads the value through the method when one is set and otherwise
 * through the field.
 */
package com.github.teltaria.utils.java.csv;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Function;

@Getter
@ToString(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@Builder(toBuilder = true)
class CsvColumnDefine {
    private String name;

    private int order;

    private Field field;

    private Method method;

    private Function<Object, String> conventor;

    private String nullValue;

    /**
     * Reflection errors from the method call or field read are passed up to the caller.
     */
    public Object get(Object item) throws InvocationTargetException, IllegalAccessException {
        if (method != null) {
            return method.invoke(item);
        }
        return field.get(item);
    }
}
