/*
 * Marks a field or method as a CSV column: value names it, order sorts it, format selects a
 * formatter, and nullValue is copied into its column definition.
 */
package com.github.teltaria.utils.java.csv;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description: 标识列
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)// 运行时注解
@Target({ ElementType.FIELD, ElementType.METHOD })// 字段/方法注解
public @interface CsvColumn {

    String value();

    int order() default 0;

    String format() default "";

    String nullValue() default "";
}
