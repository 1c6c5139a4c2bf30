/*
 * Lets PermutationHolder rearrange a long array in place through its permutations. Values compare
 * as signed and are swapped by position.
 */
package com.github.teltaria.utils.java.math.permutation;

public class LongPermutationHolder extends PermutationHolder {
    private final long[] arr;

    public LongPermutationHolder(long[] arr) {
        super(arr.length);
        this.arr = arr;
    }

    @Override
    protected int compare(int i, int j) {
        return Long.compare(arr[i], arr[j]);
    }

    @Override
    protected void swap(int i, int j) {
        long t = arr[i];
        arr[i] = arr[j];
        arr[j] = t;
    }
}
