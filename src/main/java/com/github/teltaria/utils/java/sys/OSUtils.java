/*
 * Reads the os.name system property and tells the system apart by the lowercase prefix of that
 * name.
 */
package com.github.teltaria.utils.java.sys;

import java.util.Locale;

/**
 * 操作系统判断, 依据 os.name 属性
 */
public class OSUtils {

    public static String getOSName() {
        return System.getProperty("os.name");
    }

    public static boolean isWindows() {
        return osNameLowerCase().startsWith("windows");
    }

    public static boolean isMac() {
        return osNameLowerCase().startsWith("mac");
    }

    public static boolean isLinux() {
        return osNameLowerCase().startsWith("linux");
    }

    private static String osNameLowerCase() {
        String name = getOSName();
        // Locale.ROOT keeps the lowercasing independent of the default locale. A missing property
        // gives an empty string, so every check returns false.
        return name == null ? "" : name.toLowerCase(Locale.ROOT);
    }
}
