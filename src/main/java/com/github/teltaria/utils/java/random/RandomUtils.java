/*
 * Produces random primitives, arrays of primitives and random strings, all drawn from one
 * SecureRandom created when the class loads. Each array-returning method allocates a container and
 * passes it to the matching fill method, which loops over the scalar generator. The string helpers
 * all funnel into nextString(int, char[], int, int), which picks characters from a slice of a
 * candidate table.
 */
package com.github.teltaria.utils.java.random;

import com.github.teltaria.utils.java.annotation.Nonnull;
import com.github.teltaria.utils.java.string.StringUtils;

import java.security.SecureRandom;

/**
 * 随机工具类
 */
public class RandomUtils {

    /**
     * Assigned once in the static block below, before any method can run, and used by every
     * method.
     */
    private final static SecureRandom random;

    static {
        // 由系统熵源自动播种
        random = new SecureRandom();
    }

    /**
     * Candidate tables for the convenience string methods; common_chars holds 62 characters: 10
     * digits, then 26 lowercase, then 26 uppercase letters.
     */
    private final static char[] numbers = "0123456789".toCharArray();
    private final static char[] letters_lower = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private final static char[] letters_upper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private final static char[] letters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private final static char[] common_chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    /**
     * A length of zero returns a fresh empty array early; a negative length is not checked and
     * fails at the allocation with NegativeArraySizeException.
     */
    public static byte[] nextBytes(int length) {
        if (length == 0) {
            return new byte[0];
        }
        byte[] container = new byte[length];
        nextBytes(container);
        return container;
    }

    /**
     * Fills the caller's array in place, overwriting every element; the array length decides how
     * many bytes are drawn.
     */
    public static void nextBytes(byte[] bytes) {
        random.nextBytes(bytes);
    }

    /**
     * Same shape as nextBytes(int): allocate, then fill. The long, float, double and boolean
     * variants below follow this pattern.
     */
    public static int[] nextInts(int length) {
        if (length == 0) {
            return new int[0];
        }
        int[] container = new int[length];
        nextInts(container);
        return container;
    }

    /**
     * One nextInt() per element, so each slot is drawn independently over the full int range.
     */
    public static void nextInts(int[] container) {
        final int length = container.length;
        for (int i = 0; i < length; i++) {
            container[i] = nextInt();
        }
    }

    public static int nextInt() {
        return random.nextInt();
    }

    /**
     * bound must be positive, or SecureRandom.nextInt throws IllegalArgumentException; results lie
     * in 0 to bound - 1.
     */
    public static int nextInt(int bound) {
        return random.nextInt(bound);
    }

    public static long[] nextLongs(int length) {
        if (length == 0) {
            return new long[0];
        }
        long[] container = new long[length];
        nextLongs(container);
        return container;
    }

    public static void nextLongs(long[] container) {
        final int length = container.length;
        for (int i = 0; i < length; i++) {
            container[i] = nextLong();
        }
    }

    public static long nextLong() {
        return random.nextLong();
    }

    public static float[] nextFloats(int length) {
        if (length == 0) {
            return new float[0];
        }
        float[] container = new float[length];
        nextFloats(container);
        return container;
    }

    public static void nextFloats(float[] container) {
        final int length = container.length;
        for (int i = 0; i < length; i++) {
            container[i] = nextFloat();
        }
    }

    /**
     * Uniform in [0.0, 1.0), as is nextDouble below.
     */
    public static float nextFloat() {
        return random.nextFloat();
    }

    public static double[] nextDoubles(int length) {
        if (length == 0) {
            return new double[0];
        }
        double[] container = new double[length];
        nextDoubles(container);
        return container;
    }

    public static void nextDoubles(double[] container) {
        final int length = container.length;
        for (int i = 0; i < length; i++) {
            container[i] = nextDouble();
        }
    }

    public static double nextDouble() {
        return random.nextDouble();
    }

    public static boolean[] nextBooleans(int length) {
        if (length == 0) {
            return new boolean[0];
        }
        boolean[] container = new boolean[length];
        nextBooleans(container);
        return container;
    }

    public static void nextBooleans(boolean[] container) {
        final int length = container.length;
        for (int i = 0; i < length; i++) {
            container[i] = nextBoolean();
        }
    }

    public static boolean nextBoolean() {
        return random.nextBoolean();
    }

    /**
     * Standard normal value: mean 0, standard deviation 1.
     */
    public static double nextGaussian() {
        return random.nextGaussian();
    }

    /**
     * Picks count characters uniformly from candidates[start, end). Bounds are clamped rather than
     * rejected: start below 0 becomes 0 and end past the array becomes its length; an empty slice
     * or a non-positive count returns an empty string. Example: a table of 10 characters with
     * start -3 and end 4 is clamped to start 0, end 4, so only the first four characters can
     * appear.
     */
    public static String nextString(int count, @Nonnull char[] candidates, int start, int end) {
        if (count <= 0) {
            return "";
        }
        if (start < 0) {
            start = 0;
        }
        if (end > candidates.length) {
            end = candidates.length;
        }
        if (end <= start) {
            return "";
        }
        char[] chars = new char[count];
        int candidateLength = end - start;
        for (int i = 0; i < count; i++) {
            // Adding start shifts each pick into the slice; for start 2 and end 5, candidateLength
            // is 3 and indices 2, 3 or 4 are chosen.
            chars[i] = candidates[random.nextInt(candidateLength) + start];
        }

        // chars is not touched again after this point.
        return StringUtils.newStringZeroCopy(chars);
    }

    /**
     * Uses the whole table; an empty array gives end 0, so the result is an empty string.
     */
    public static String nextString(int count, @Nonnull char[] candidates) {
        return nextString(count, candidates, 0, candidates.length);
    }

    /**
     * @return 字母和数字
     */
    public static String nextString(int count) {
        // Example: nextString(8) returns 8 characters drawn from the 62 digits and letters.
        return nextString(count, common_chars);
    }

    /**
     * @return 数字
     */
    public static String nextNumberString(int count) {
        return nextString(count, numbers);
    }

    /**
     * @return 小写字母
     */
    public static String nextLetterLowerString(int count) {
        return nextString(count, letters_lower);
    }

    /**
     * @return 大写字母
     */
    public static String nextLetterUpperString(int count) {
        return nextString(count, letters_upper);
    }

    /**
     * @return 大写字母小写字母
     */
    public static String nextLetterString(int count) {
        return nextString(count, letters);
    }
}
