package com.github.teltaria.utils.java.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description: 标识非可靠方法
 * 当前类正在开发中/正在修改/单元测试覆盖不完整/功能不一定符合预期
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Unsafe {
}
