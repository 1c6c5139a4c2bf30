package com.github.teltaria.utils.java.math;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class RadixUtilsTest {

    @Test
    void convertsBetweenRadixes() {
        assertArrayEquals(new int[]{0, 1, 1}, RadixUtils.toRadixRatios(6, 2));
        for (long value : new long[]{0, 1, 345, 987_654_321_012L}) {
            assertEquals(value, RadixUtils.valueOf(7, RadixUtils.toRadixRatios(value, 7)));
        }
        assertEquals(4, RadixUtils.numberAt(345, 10, 1));
        assertEquals(0xb, RadixUtils.numberAt(0xabc, 16, 1));
        assertThrows(IllegalArgumentException.class, () -> RadixUtils.toRadixRatios(5, 1));
    }
}
