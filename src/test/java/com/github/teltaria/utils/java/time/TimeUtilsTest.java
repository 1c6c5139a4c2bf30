/*
 * Checks TimeUtils.parse with an explicit pattern and TimeUtils.tryParse on times with and without
 * an offset. tryParse keeps the local clock fields and throws TimeParseException on text it cannot
 * read.
 */
package com.github.teltaria.utils.java.time;

import org.junit.jupiter.api.Test;

import java.time.LocalTime;
import java.time.OffsetTime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class TimeUtilsTest {

    @Test
    void parsesWithAPattern() {
        assertEquals(LocalTime.of(9, 5, 7), TimeUtils.parse("09.05.07", "HH.mm.ss"));
    }

    @Test
    void tryParseReadsLocalAndOffsetTimes() {
        assertEquals(LocalTime.of(13, 45, 30), TimeUtils.tryParse("13:45:30"));
        // The expected value keeps 13:45:30 and drops +02:00 with no shift to another zone.
        assertEquals(OffsetTime.parse("13:45:30+02:00").toLocalTime(), TimeUtils.tryParse("13:45:30+02:00"));
        assertThrows(TimeParseException.class, () -> TimeUtils.tryParse("no time"));
    }
}
