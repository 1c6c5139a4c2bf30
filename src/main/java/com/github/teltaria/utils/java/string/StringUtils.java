package com.github.teltaria.utils.java.string;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * The caller must not change chars afterwards.
     */
    public static String newStringZeroCopy(char[] chars) {
        return new String(chars);
    }
}
