/*
 * Turns a hex string into bytes. Each pair of characters makes one byte, and the first character
 * of the pair is the high nibble.
 */
package com.github.teltaria.utils.java.code;

/**
 * 十六进制编解码
 */
public class HexUtils {

    /**
     * Either letter case is read. An odd length or a non-hex character throws
     * IllegalArgumentException.
     */
    public static byte[] hexDecode(String hex) {
        // A set low bit means the length is odd, which would leave the last character without a
        // partner.
        if ((hex.length() & 1) != 0) {
            throw new IllegalArgumentException("odd hex length: " + hex.length());
        }
        byte[] bytes = new byte[hex.length() >> 1];
        for (int i = 0; i < bytes.length; i++) {
            // For example, "a7" gives 10 << 4 | 7 = 167, which the cast turns into the byte -89.
            bytes[i] = (byte) ((digit(hex.charAt(2 * i)) << 4) | digit(hex.charAt(2 * i + 1)));
        }
        return bytes;
    }

    private static int digit(char c) {
        int d = Character.digit(c, 16);
        if (d < 0) {
            throw new IllegalArgumentException("not a hex character: " + c);
        }
        return d;
    }
}
