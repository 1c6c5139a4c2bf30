/*
 * Converts between long values and digit arrays in a given radix, least significant digit first,
 * and reads single digits. valueOf and numberAt compute place values with MathUtils.powIntegralL.
 */
package com.github.teltaria.utils.java.math;

import java.util.ArrayList;
import java.util.List;

public class RadixUtils {

    /**
     * 10进制转指定进制
     */
    public static int[] toRadixRatios(long value, int radix) {
        if (radix < 2) {
            throw new IllegalArgumentException(radix + "");
        }
        List<Integer> ratios = new ArrayList<>();
        // Example: 6 in radix 2 leaves remainders 0, 1, 1, giving [0, 1, 1]. Zero gives an empty
        // array, and a negative value gives negative digits because % keeps the dividend's sign.
        while (value != 0) {
            int mod = (int) (value % radix);
            ratios.add(mod);
            value = value / radix;
        }
        int[] ratioArr = new int[ratios.size()];
        for (int i = 0, size = ratios.size(); i < size; i++) {
            ratioArr[i] = ratios.get(i);
        }
        return ratioArr;
    }

    /**
     * 指定进制转10进制
     */
    public static long valueOf(int radix, int[] ratios) {
        long r = 0;
        for (int i = 0; i < ratios.length; i++) {
            // Digit i is weighted by radix^i, so [0, 1, 1] in radix 2 gives 0 + 2 + 4 = 6.
            r += ratios[i] * MathUtils.powIntegralL(radix, i);
        }
        return r;
    }

    /**
     * 从低位到高位,第index个数字
     *
     * @param index index>=0
     */
    public static int numberAt(long value, int radix, int index) {
        // Example: numberAt(345, 10, 1) divides by 10 to get 34, and 34 % 10 is 4.
        final long subNumber = MathUtils.powIntegralL(radix, index);
        value = value / subNumber;
        return (int) (value % radix);
    }

    /**
     * radix必须在[2,36]之间
     */
    public static String toString(long value, int radix) {
        return Long.toString(value, radix);
    }

    /**
     * radix必须在[2,36]之间
     */
    public static String toString(int value, int radix) {
        return Integer.toString(value, radix);
    }


}
