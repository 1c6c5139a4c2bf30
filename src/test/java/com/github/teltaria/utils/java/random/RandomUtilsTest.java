package com.github.teltaria.utils.java.random;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RandomUtilsTest {

    @Test
    void nextStringDrawsOnlyFromTheRange() {
        String s = RandomUtils.nextString(200, "abcdef".toCharArray(), 2, 5);
        assertEquals(200, s.length());
        assertTrue(s.matches("[cde]+"), s);
        assertTrue(s.contains("c") && s.contains("d") && s.contains("e"), s);
        assertEquals("", RandomUtils.nextString(0, "abc".toCharArray()));
    }
}
