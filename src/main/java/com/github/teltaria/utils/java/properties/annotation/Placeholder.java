/*
 * Runtime-retained field annotation carrying a configuration key in value and an optional default
 * that stays empty unless given.
 */
package com.github.teltaria.utils.java.properties.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Placeholder {

    /**
     * 配置项
     */
    String value();

    /**
     * 默认值
     */
    String defaultValue() default "";
}
