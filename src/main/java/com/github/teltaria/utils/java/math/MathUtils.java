/*
 * Static integer and decimal helpers covering sign comparison, power-of-two tests, rounding to a
 * scale, integral powers and trial-division primality. The toFixed variants round through
 * BigDecimal.valueOf, which starts from a double's shortest decimal string, so 2.675 at scale 2
 * with HALF_UP becomes 2.68. toFixedString also strips trailing zeros. findPrimes feeds successive
 * integers to isPrime, and RadixUtils uses powIntegralL for place values.
 */
package com.github.teltaria.utils.java.math;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class MathUtils {

    public static boolean isSignDiff(int num1, int num2) {
        // XOR sets the sign bit only when exactly one operand is negative. Zero counts as
        // non-negative, so (0, -1) gives true.
        return (num1 ^ num2) < 0;
    }

    public static boolean isPowerOfTwo(byte value) {
        return isPowerOfTwo((int)value);
    }

    public static boolean isPowerOfTwo(short value) {
        return isPowerOfTwo((int)value);
    }
    /**
     * 判定是否为<code>value = 2^n</code>形式.其中n>=0且为整数
     */
    public static boolean isPowerOfTwo(int value) {
        // A power of two has a single set bit, and value - 1 clears that bit while setting the
        // bits below it: 8 & 7 = 0, but 12 & 11 = 8. The value > 0 test excludes 0 and
        // Integer.MIN_VALUE.
        return value > 0 && ((value & (value - 1)) == 0);
    }

    public static boolean isPowerOfTwo(long value) {
        return value > 0 && ((value & (value - 1)) == 0);
    }

    public static double toFixed(double value, int scale) {
        return toFixed(value, scale, RoundingMode.HALF_UP);
    }

    public static double toFixed(double value, int scale, RoundingMode roundingMode) {
        return BigDecimal.valueOf(value).setScale(scale, roundingMode).doubleValue();
    }

    public static double toFixed(long value, int scale) {
        return toFixed(value, scale, RoundingMode.HALF_UP);
    }

    public static double toFixed(long value, int scale, RoundingMode roundingMode) {
        return BigDecimal.valueOf(value).setScale(scale, roundingMode).doubleValue();
    }

    public static String toFixedString(double value, int scale) {
        return toFixedString(value, scale, RoundingMode.HALF_UP);
    }

    public static String toFixedString(double value, int scale, RoundingMode roundingMode) {
        // Example: 1.50 at scale 2 becomes "1.5". toPlainString avoids exponent form, so 100 at
        // scale 0 prints "100" rather than "1E+2".
        return BigDecimal.valueOf(value).setScale(scale, roundingMode).stripTrailingZeros().toPlainString();
    }

    public static String toFixedString(long value, int scale) {
        return toFixedString(value, scale, RoundingMode.HALF_UP);
    }

    public static String toFixedString(long value, int scale, RoundingMode roundingMode) {
        return BigDecimal.valueOf(value).setScale(scale, roundingMode).stripTrailingZeros().toPlainString();
    }

    /**
     * 该值是否为奇数
     */
    public static boolean isOdd(int value) {
        // The low bit marks oddness in two's complement for negative values too, so -3 & 1 = 1.
        return (value & 1) == 1;
    }

    public static long powIntegral(long radix, long power) {
        // A zero radix returns 0 before the power is checked, so (0, 0) gives 0 and (0, -1) does
        // not throw.
        if (radix == 0) {
            return 0;
        }
        if (power < 0) {
            throw new IllegalArgumentException(radix + "," + power);
        }
        if (power == 0) {
            return 1;
        }
        long r = radix;
        // The loop multiplies power - 1 times, e.g. (3, 4) goes 3, 9, 27, 81. An overflow wraps
        // silently.
        while (power > 1) {
            r *= radix;
            power--;
        }
        return r;
    }
    /**
     * 整数幂
     */
    public static int powIntegral(int radix, int power) {
        if (radix == 0) {
            return 0;
        }
        if (power < 0) {
            throw new IllegalArgumentException(radix + "," + power);
        }
        if (power == 0) {
            return 1;
        }
        int r = radix;
        while (power > 1) {
            r *= radix;
            power--;
        }
        return r;
    }

    public static long powIntegralL(int radix, int power) {
        if (radix == 0) {
            return 0;
        }
        if (power < 0) {
            throw new IllegalArgumentException(radix + "," + power);
        }
        if (power == 0) {
            return 1;
        }
        long r = radix;
        while (power > 1) {
            r *= radix;
            power--;
        }
        return r;
    }

    /**
     * 获取指定个数质数
     */
    public static List<Integer> findPrimes(int count) {
        List<Integer> rs = new ArrayList<>(count);
        int num = 2;
        // A count of zero returns an empty list, while a negative count makes the ArrayList
        // constructor throw IllegalArgumentException.
        while (rs.size() < count) {
            if (isPrime(num)) {
                rs.add(num);
            }
            num++;
        }
        return rs;
    }

    /**
     * 是否为质数.基于试除法
     */
    public static boolean isPrime(int number) {
        if (number <= 1) {
            return false;
        }
        if (number <= 3) {
            return true;
        }
        if ((number & 1) == 0) {
            return false;
        }
        if (number % 3 == 0) {
            return false;
        }
        // Any composite number has a factor no larger than its square root, so trial division
        // stops at top. A perfect square is rejected immediately.
        int top = (int) Math.sqrt(number);
        if (top * top == number) {
            return false;
        }
        // Each pass tests two odd divisors, i and i + 2. j runs over every odd number from 5 to
        // top, and 3 was already handled above. Example: 143 = 11 × 13 is rejected when i = 9 and
        // j = 11.
        for (int i = 3, j = 5; i <= top && j <= top; i += 2, j += 2) {
            if (number % i == 0 || number % j == 0) {
                return false;
            }
        }
        return true;
    }

}
