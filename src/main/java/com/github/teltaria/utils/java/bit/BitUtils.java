/*
 * Static bit-manipulation helpers over Java's signed primitives: masks built once in a static
 * block, highest-set-bit search, power-of-two tests and rounding, little-endian conversion between
 * byte arrays and int or long, unsigned widening, bit reversal, and binary string rendering.
 * ceilPowerOf2 relies on isPowerOf2 and the int indexOfHighestBit, and the fixed-width
 * toBinaryFullString methods pad the output of the matching toBinaryString through ensureLength.
 * No state changes after class initialization.
 */
package com.github.teltaria.utils.java.bit;

public class BitUtils {

    /**
     * All masks are assigned once in the static block below; the byte, short and int masks each
     * equal -1 in their own type.
     */
    public static final byte mask_byte_0xff;
    public static final short mask_short_0xffff;
    public static final int mask_int_0xffffffff;
    public static final long mask_long_0x00000000ffffffff;
    public static final long mask_long_0xffffffff00000000;
    public static final long mask_long_0xffffffffffffffff;

    static {
        mask_byte_0xff = (byte) 0xff;
        mask_short_0xffff = (short) 0xffff;
        mask_int_0xffffffff = 0xffffffff;
        // Starts from 0x7fffffff because the int literal 0xffffffff would widen to -1L; shifting
        // left and or-ing 1 gives 0xffffffffL, and the next lines derive the high-32-bit mask and
        // the all-ones (-1L) mask from it.
        long v = 0x7fffffff;
        v = v << 1 | 1;
        mask_long_0x00000000ffffffff = v;
        mask_long_0xffffffff00000000 = mask_long_0x00000000ffffffff << 32;
        mask_long_0xffffffffffffffff = mask_long_0x00000000ffffffff << 32 | mask_long_0x00000000ffffffff;
    }

    /**
     * 大于等于target的最小2次幂(二进制)</br>
     *
     * <pre>
     * example:
     *
     * target       ceilPowerOf2(target)
     * 2      -&gt;  2
     * 3      -&gt;  4
     * 4      -&gt;  4
     * 5      -&gt;  8
     * 2^30   -&gt;  2^30
     * 2^30+1 -&gt;  Integer.MAX_VALUE
     * 0      -&gt;  IllegalArgumentException
     * -2     -&gt;  IllegalArgumentException
     * </pre>
     *
     * @param target 目标值
     * @return
     */
    public static int ceilPowerOf2(final int target) {
        // Zero and negative inputs are rejected before any bit search.
        if (target <= 0) {
            throw new IllegalArgumentException(String.format("非法输入: %s", target));
        }
        if (isPowerOf2(target)) {
            return target;
        }
        // Otherwise the answer is one place above the highest set bit: for 5 (binary 101) the
        // index is 2 and the result is (1 << 2) << 1 = 8.
        int highestBit = indexOfHighestBit(target);
        // 下一个2次幂超出int范围
        if (highestBit == 30) {
            // Index 30 means the next power would be 2^31, which is negative as an int, so 2^30+1
            // yields 2147483647 instead.
            return 0x7fffffff;
        }
        return (1 << highestBit) << 1;
    }

    /**
     * 返回最高位为1的序号, 从0开始计
     *
     * @param target
     * @return
     */
    public static int indexOfHighestBit(byte target) {
        // Zero has no set bit and yields -1; a negative value has the sign bit set, so the top
        // index is returned without searching.
        if (target == 0) {
            return -1;
        }
        if (target < 0) {
            return 7;
        }
        // Binary search for the largest shift m with target >>> m still nonzero; rounding the
        // midpoint up keeps i advancing when j = i + 1. For 5: m=4 gives 0 so j=3, m=2 gives 1 so
        // i=2, m=3 gives 0 so j=2, result 2.
        int i = 0, j = Byte.SIZE - 1;
        while (i < j) {
            int m = i + (j + 1 - i >> 1);  // 向上取整
            if (target >>> m > 0) {
                i = m;
            } else {
                j = m - 1;
            }
        }
        return i;
    }

    /**
     * 返回最高位为1的序号, 从0开始计
     *
     * @param target
     * @return
     */
    public static int indexOfHighestBit(short target) {
        if (target == 0) {
            return -1;
        }
        if (target < 0) {
            return 15;
        }
        // Same search as the byte version over 16 bits; widening to int before the shift is
        // harmless since negatives were handled above.
        int i = 0, j = Short.SIZE - 1;
        while (i < j) {
            int m = i + (j + 1 - i >> 1);  // 向上取整
            if (target >>> m > 0) {
                i = m;
            } else {
                j = m - 1;
            }
        }
        return i;
    }

    /**
     * 返回最高位为1的序号, 从0开始计
     *
     * @param target
     * @return
     */
    public static int indexOfHighestBit(int target) {
        if (target == 0) {
            return -1;
        }
        if (target < 0) {
            return 31;
        }
        // Same binary search as the byte version, over 32 bit positions.
        int i = 0, j = Integer.SIZE - 1;
        while (i < j) {
            int m = i + (j + 1 - i >> 1);  // 向上取整
            if (target >>> m > 0) {
                i = m;
            } else {
                j = m - 1;
            }
        }
        return i;
    }

    /**
     * 返回最高位为1的序号, 从0开始计
     *
     * @param target
     * @return
     */
    public static int indexOfHighestBit(long target) {
        if (target == 0) {
            return -1;
        }
        if (target < 0) {
            return 63;
        }
        // Same binary search over 64 bit positions; the shift is done in long arithmetic.
        int i = 0, j = Long.SIZE - 1;
        while (i < j) {
            int m = i + (j + 1 - i >> 1);  // 向上取整
            if (target >>> m > 0) {
                i = m;
            } else {
                j = m - 1;
            }
        }
        return i;
    }

    /**
     * 将byte数组转换为1个int
     *
     * @param array
     * @return
     */
    public static int toInt(final byte[] array) {
        // Little-endian: array[0] fills the low 8 bits and only the first four bytes are read, so
        // {0x01, 0x02} gives 0x0201; null or empty input gives 0.
        int r = 0;
        if (array == null || array.length == 0) {
            return r;
        }
        int len = Math.min(array.length, 4);
        for (int i = 0; i < len; i++) {
            // Masking with 0xff stops a negative byte from sign-extending over the higher bytes
            // already set.
            r |= (array[i] & 0xff) << (i * 8);
        }
        return r;
    }

    /**
     * 将byte数组转换为1个long
     *
     * @param array
     * @return
     */
    public static long toLong(final byte[] array) {
        long r = 0;
        if (array == null || array.length == 0) {
            return r;
        }
        int len = Math.min(array.length, 8);
        for (int i = 0; i < len; i++) {
            // The long mask 0xffL makes the shift happen in 64 bits, so bytes 4 to 7 land above
            // bit 31 instead of wrapping.
            r |= (array[i] & 0xffl) << (i * 8);
        }
        return r;
    }

    /**
     * 将1个int分解成4个byte, byte[0]存放低八位
     *
     * @param value
     * @return
     */
    public static byte[] toBytes(final int value) {
        // Inverse of toInt: unsigned shifts bring each byte down to the low 8 bits and the cast
        // keeps only those, so 0x0201 becomes {0x01, 0x02, 0, 0}.
        byte[] r = new byte[4];
        r[0] = (byte) value;
        r[1] = (byte) (value >>> 8);
        r[2] = (byte) (value >>> 16);
        r[3] = (byte) (value >>> 24);
        return r;
    }

    /**
     * 将1个long分解成8个byte, byte[0]存放低八位
     *
     * @param value
     * @return
     */
    public static byte[] toBytes(long value) {
        byte[] r = new byte[8];
        r[0] = (byte) value;
        // Each compound shift both moves the next byte into place and updates value for the
        // following line.
        r[1] = (byte) (value >>>= 8);
        r[2] = (byte) (value >>>= 8);
        r[3] = (byte) (value >>>= 8);
        r[4] = (byte) (value >>>= 8);
        r[5] = (byte) (value >>>= 8);
        r[6] = (byte) (value >>>= 8);
        r[7] = (byte) (value >>>= 8);
        return r;
    }

    /**
     * 不转型的按位赋值
     * java中byte是有符号的, 不能直接赋值(从java的角度看,负数值&lt;=0x7f不能赋值), 强转会导致原数据丢失
     * example:
     * <pre>
     * byte b1 = (byte)0xaa;
     * int  i1 = b1; // 赋值时转型 i1为0xffaa
     * int  i1 = bitsToInt(b1); // i1为0x00aa
     * </pre>
     *
     * @param value
     * @return
     */
    public static int bitsToInt(byte value) {
        return 0xff & value;
    }

    public static int bitsToInt(short value) {
        return 0xffff & value;
    }

    public static long bitsToLong(byte value) {
        return 0xff & value;
    }

    public static long bitsToLong(short value) {
        return 0xffff & value;
    }

    public static long bitsToLong(int value) {
        // The int is sign-extended to long first, then the mask clears the upper 32 bits, so -1
        // becomes 4294967295.
        return mask_long_0x00000000ffffffff & value;
    }

    /**
     * 位反转操作 byte类型
     *
     * @param value
     * @return
     */
    public static byte reverse(byte value) {
        // The byte is widened with sign extension, but only the low 8 bits survive the final cast;
        // swapping adjacent bits, then bit pairs, then nibbles reverses each 8-bit group, so 0x01
        // becomes 0x80.
        int i = value & mask_int_0xffffffff;
        i = (i & 0x55555555) << 1 | i >>> 1 & 0x55555555;
        i = (i & 0x33333333) << 2 | i >>> 2 & 0x33333333;
        i = (i & 0x0f0f0f0f) << 4 | i >>> 4 & 0x0f0f0f0f;
        return (byte) i;
    }

    /**
     * 位反转操作 short类型
     *
     * @param value
     * @return
     */
    public static short reverse(short value) {
        int i = value & mask_int_0xffffffff;
        i = (i & 0x55555555) << 1 | i >>> 1 & 0x55555555;
        i = (i & 0x33333333) << 2 | i >>> 2 & 0x33333333;
        i = (i & 0x0f0f0f0f) << 4 | i >>> 4 & 0x0f0f0f0f;
        // A fourth step swaps the two bytes of each 16-bit half, completing the 16-bit reversal in
        // the low half kept by the cast.
        i = (i & 0x00ff00ff) << 8 | i >>> 8 & 0x00ff00ff;
        return (short) i;
    }

    /**
     * 位反转操作 int类型
     *
     * @param value
     * @return
     */
    public static int reverse(int value) {
        return Integer.reverse(value);
    }

    /**
     * 位反转操作 long类型
     *
     * @param value
     * @return
     */
    public static long reverse(long value) {
        return Long.reverse(value);
    }

    /**
     * byte转 二进制
     *
     * @param value
     * @return
     */
    public static String toBinaryString(byte value) {
        // Masking to 0xff keeps a negative byte to at most 8 digits instead of 32 sign-extended
        // ones; leading zeros are dropped, so 5 gives 101.
        return Integer.toBinaryString(value & 0xff);
    }

    /**
     * 返回长度为8的二进制表示(byte)
     *
     * @param value
     * @return
     */
    public static String toBinaryFullString(byte value) {
        // Pads to exactly 8 digits, so 5 gives 00000101.
        return ensureLength(toBinaryString(value), 8);
    }

    /**
     * short转二进制
     *
     * @param value
     * @return
     */
    public static String toBinaryString(short value) {
        return Integer.toBinaryString(value & 0xffff);
    }

    /**
     * 返回长度为16的二进制表示(short)
     *
     * @param value
     * @return
     */
    public static String toBinaryFullString(short value) {
        return ensureLength(toBinaryString(value), 16);
    }

    /**
     * int转二进制
     *
     * @param value
     * @return
     */
    public static String toBinaryString(int value) {
        return Integer.toBinaryString(value);
    }

    /**
     * 返回长度为32的二进制表示(int)
     *
     * @param value
     * @return
     */
    public static String toBinaryFullString(int value) {
        return ensureLength(toBinaryString(value), 32);
    }

    /**
     * long转二进制
     *
     * @param value
     * @return
     */
    public static String toBinaryString(long value) {
        return Long.toBinaryString(value);
    }

    /**
     * 返回长度为64的二进制表示 long
     *
     * @param value
     * @return
     */
    public static String toBinaryFullString(long value) {
        return ensureLength(toBinaryString(value), 64);
    }

    /**
     * 正负异或[异号返回true]
     *
     * @param a
     * @param b
     * @return
     */
    public static boolean isDiffSign(int a, int b) {
        // The xor has its sign bit set exactly when the two sign bits differ; zero counts as
        // non-negative.
        return (a ^ b) < 0;
    }

    /**
     * 统计二进制位中1的个数
     *
     * @param n
     * @return
     */
    public static int getHammingWeight(int n) {
        // n & (n - 1) clears the lowest set bit, so the loop runs once per 1 bit: for 12 (1100) n
        // goes to 8 then 0 and the count is 2. Negative inputs also end, after at most 32 steps.
        int m = 0;
        while (n != 0) {
            n &= (n - 1);
            m++;
        }
        return m;
    }

    /**
     * 判断是否是2的幂次(2进制形式为 1000.00)
     * 
     * 推到过程:
     * n:   1xxxxx  0xxxxx
     * n-1: 0xxxxx  1xxxxx
     * 只看高位:
     * n:   0..01xx
     * n-1: 0..00xx               
     * 
     * 
     * @param n
     * @return
     */
    public static boolean isPowerOf2(int n) {
        // Non-positive values are excluded first, since 0 & -1 is 0 and Integer.MIN_VALUE has a
        // single set bit.
        if (n <= 0) {
            return false;
        }
        return (n & (n - 1)) == 0;
    }

    /**
     * 不足长度时给字符串高位补0
     *
     * @param text
     * @param length
     * @return
     */
    private static String ensureLength(String text, int length) {
        // A text already longer than length is returned unchanged, because the padding loop then
        // runs no times.
        if (text.length() == length) {
            return text;
        }
        int append = length - text.length();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < append; i++) {
            sb.append('0');
        }
        sb.append(text);
        return sb.toString();
    }
}
