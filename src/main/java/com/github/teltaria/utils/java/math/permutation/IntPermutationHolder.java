/*
 * Lets PermutationHolder rearrange an int array in place through its permutations.
 * FullPermutationGenerator uses it on its index array.
 */
package com.github.teltaria.utils.java.math.permutation;

public class IntPermutationHolder extends PermutationHolder {
    private final int[] arr;

    public IntPermutationHolder(int[] arr) {
        super(arr.length);
        this.arr = arr;
    }

    @Override
    protected int compare(int i, int j) {
        return Integer.compare(arr[i], arr[j]);
    }

    @Override
    protected void swap(int i, int j) {
        int t = arr[i];
        arr[i] = arr[j];
        arr[j] = t;
    }
}
