package com.github.teltaria.utils.java.math;

import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class MathUtilsTest {

    @Test
    void isPrimeAgreesWithTrialDivision() {
        for (int n = 1; n <= 200; n++) {
            boolean prime = n > 1;
            for (int d = 2; d < n; d++) {
                prime &= n % d != 0;
            }
            assertEquals(prime, MathUtils.isPrime(n), "n=" + n);
        }
        assertEquals(Arrays.asList(2, 3, 5, 7, 11, 13), MathUtils.findPrimes(6));
    }

    @Test
    void roundsToAScale() {
        assertEquals(2.68, MathUtils.toFixed(2.675, 2));
        assertEquals(-1.3, MathUtils.toFixed(-1.25, 1));
        assertEquals(1200.0, MathUtils.toFixed(1234L, -2));
        assertEquals("1.5", MathUtils.toFixedString(1.504, 2));
        assertEquals("100", MathUtils.toFixedString(100L, 0));
    }

    @Test
    void powIntegralRejectsNegativePowers() {
        assertEquals(10_000_000_000L, MathUtils.powIntegralL(10, 10));
        assertEquals(1, MathUtils.powIntegral(7, 0));
        assertEquals(0, MathUtils.powIntegral(0, -1));
        assertThrows(IllegalArgumentException.class, () -> MathUtils.powIntegral(2, -1));
        assertThrows(IllegalArgumentException.class, () -> MathUtils.powIntegral(2L, -1L));
        assertThrows(IllegalArgumentException.class, () -> MathUtils.powIntegralL(2, -1));
    }
}
