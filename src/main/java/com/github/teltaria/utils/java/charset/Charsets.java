/*
 * Holds one shared constant, the UTF-8 charset from the standard library.
 */
package com.github.teltaria.utils.java.charset;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Charsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
