/*
 * Checks BitUtils against fixed expected values. It covers rounding up to a power of two, the
 * highest set bit for each width, little-endian byte conversion, bit reversal and padded binary
 * text.
 */
package com.github.teltaria.utils.java.bit;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class BitUtilsTest {

    @Test
    void ceilPowerOf2() {
        assertEquals(1, BitUtils.ceilPowerOf2(1));
        assertEquals(4, BitUtils.ceilPowerOf2(3));
        assertEquals(8, BitUtils.ceilPowerOf2(5));
        assertEquals(1 << 30, BitUtils.ceilPowerOf2(1 << 30));
        // The next power of two after 2^30 does not fit in an int, and Integer.MAX_VALUE is the
        // value expected instead.
        assertEquals(Integer.MAX_VALUE, BitUtils.ceilPowerOf2((1 << 30) + 1));
        // Zero and negative inputs are expected to be refused.
        assertThrows(IllegalArgumentException.class, () -> BitUtils.ceilPowerOf2(0));
        assertThrows(IllegalArgumentException.class, () -> BitUtils.ceilPowerOf2(-2));
    }

    @Test
    void indexOfHighestBitForEachType() {
        assertEquals(-1, BitUtils.indexOfHighestBit((byte) 0));
        assertEquals(2, BitUtils.indexOfHighestBit((byte) 5));
        // The byte -1 has all eight bits set, so the highest index expected is 7, not 31 as it
        // would be for the int -1.
        assertEquals(7, BitUtils.indexOfHighestBit((byte) -1));
        assertEquals(14, BitUtils.indexOfHighestBit((short) 0x4001));
        assertEquals(15, BitUtils.indexOfHighestBit((short) -3));
        for (int i = 0; i < 31; i++) {
            // The extra low bit makes sure only the highest bit decides. For i = 0 the input is 1
            // and the expected index is 0.
            assertEquals(i, BitUtils.indexOfHighestBit((1 << i) | 1));
        }
        assertEquals(31, BitUtils.indexOfHighestBit(Integer.MIN_VALUE));
        assertEquals(40, BitUtils.indexOfHighestBit(1L << 40));
        assertEquals(63, BitUtils.indexOfHighestBit(-1L));
    }

    @Test
    void bytesRoundTripLittleEndian() {
        // Little-endian order puts the lowest byte 0x04 first and 0x81 last.
        assertArrayEquals(new byte[]{0x04, 0x03, 0x02, (byte) 0x81}, BitUtils.toBytes(0x81020304));
        for (int value : new int[]{0, -1, 0x81020304, 0x7f00ff00}) {
            assertEquals(value, BitUtils.toInt(BitUtils.toBytes(value)));
        }
        for (long value : new long[]{0L, -1L, 0x8102030405060708L, 0x00ff00ff00ff00ffL}) {
            assertEquals(value, BitUtils.toLong(BitUtils.toBytes(value)));
        }
    }

    @Test
    void reversesAndPrintsBits() {
        assertEquals((byte) 0x80, BitUtils.reverse((byte) 0x01));
        assertEquals((byte) 0x0f, BitUtils.reverse((byte) 0xf0));
        assertEquals((short) 0x8000, BitUtils.reverse((short) 0x0001));
        // 0x8f00 is 1000 1111 0000 0000. Reversed, it reads 0000 0000 1111 0001, which is 0x00f1.
        assertEquals((short) 0x00f1, BitUtils.reverse((short) 0x8f00));
        assertEquals("00000101", BitUtils.toBinaryFullString((byte) 5));
        assertEquals("11111111", BitUtils.toBinaryFullString((byte) -1));
        assertEquals("0000000000000010", BitUtils.toBinaryFullString((short) 2));
        assertEquals(64, BitUtils.toBinaryFullString(1L).length());
    }
}
