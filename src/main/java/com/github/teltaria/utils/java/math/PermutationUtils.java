/*
 * Static factories for permutation objects. Each dictionaryPermutation overload passes its array,
 * and for objects an optional Comparator, to the holder class matching its element type.
 * fullPermutation passes a count to FullPermutationGenerator. No method here copies, checks or
 * sorts the input, so any such handling belongs to the constructed classes.
 */
package com.github.teltaria.utils.java.math;

import com.github.teltaria.utils.java.math.permutation.BytePermutationHolder;
import com.github.teltaria.utils.java.math.permutation.CharPermutationHolder;
import com.github.teltaria.utils.java.math.permutation.DoublePermutationHolder;
import com.github.teltaria.utils.java.math.permutation.FloatPermutationHolder;
import com.github.teltaria.utils.java.math.permutation.FullPermutationGenerator;
import com.github.teltaria.utils.java.math.permutation.IntPermutationHolder;
import com.github.teltaria.utils.java.math.permutation.LongPermutationHolder;
import com.github.teltaria.utils.java.math.permutation.ObjectPermutationHolder;
import com.github.teltaria.utils.java.math.permutation.PermutationHolder;
import com.github.teltaria.utils.java.math.permutation.ShortPermutationHolder;

import java.util.Comparator;

public class PermutationUtils {

    public static FullPermutationGenerator fullPermutation(int count) {
        return new FullPermutationGenerator(count);
    }

    /**
     * The primitive overloads differ only in element type, and each returns the common
     * PermutationHolder type, so callers do not see the concrete class.
     */
    public static PermutationHolder dictionaryPermutation(byte[] arr) {
        return new BytePermutationHolder(arr);
    }

    public static PermutationHolder dictionaryPermutation(short[] arr) {
        return new ShortPermutationHolder(arr);
    }

    public static PermutationHolder dictionaryPermutation(int[] arr) {
        return new IntPermutationHolder(arr);
    }

    public static PermutationHolder dictionaryPermutation(long[] arr) {
        return new LongPermutationHolder(arr);
    }

    public static PermutationHolder dictionaryPermutation(float[] arr) {
        return new FloatPermutationHolder(arr);
    }

    public static PermutationHolder dictionaryPermutation(double[] arr) {
        return new DoublePermutationHolder(arr);
    }

    public static PermutationHolder dictionaryPermutation(char[] arr) {
        return new CharPermutationHolder(arr);
    }

    /**
     * The raw Comparable bound accepts any array of Comparable elements, with no compile-time
     * check that those elements can be compared with each other.
     */
    public static <T extends Comparable> PermutationHolder dictionaryPermutation(T[] arr) {
        return new ObjectPermutationHolder<>(arr);
    }

    /**
     * The caller's Comparator is handed to the holder together with the array, so elements need
     * not implement Comparable.
     */
    public static <T> PermutationHolder dictionaryPermutation(T[] arr, Comparator<T> comparator) {
        return new ObjectPermutationHolder<>(arr, comparator);
    }



}
