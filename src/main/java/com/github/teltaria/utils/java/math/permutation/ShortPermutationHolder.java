/*
 * Lets PermutationHolder rearrange a short array in place through its permutations. Values compare
 * as signed, so negative shorts sort first.
 */
package com.github.teltaria.utils.java.math.permutation;

public class ShortPermutationHolder extends PermutationHolder {
    private final short[] arr;

    public ShortPermutationHolder(short[] arr) {
        super(arr.length);
        this.arr = arr;
    }

    @Override
    protected int compare(int i, int j) {
        return Short.compare(arr[i], arr[j]);
    }

    @Override
    protected void swap(int i, int j) {
        short t = arr[i];
        arr[i] = arr[j];
        arr[j] = t;
    }
}
