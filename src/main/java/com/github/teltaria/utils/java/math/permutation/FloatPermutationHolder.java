/*
 * Lets PermutationHolder rearrange a float array in place through its permutations. Float.compare
 * puts -0.0f before 0.0f, puts NaN after all values, and treats NaNs as equal.
 */
package com.github.teltaria.utils.java.math.permutation;

public class FloatPermutationHolder extends PermutationHolder {
    private final float[] arr;

    public FloatPermutationHolder(float[] arr) {
        super(arr.length);
        this.arr = arr;
    }

    @Override
    protected int compare(int i, int j) {
        return Float.compare(arr[i], arr[j]);
    }

    @Override
    protected void swap(int i, int j) {
        float t = arr[i];
        arr[i] = arr[j];
        arr[j] = t;
    }
}
