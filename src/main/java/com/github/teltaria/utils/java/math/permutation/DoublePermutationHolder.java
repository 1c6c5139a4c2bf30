/*
 * Lets PermutationHolder rearrange a double array in place through its permutations.
 * Double.compare puts -0.0 before 0.0, puts NaN after all values, and treats NaNs as equal.
 */
package com.github.teltaria.utils.java.math.permutation;

public class DoublePermutationHolder extends PermutationHolder {
    private final double[] arr;

    public DoublePermutationHolder(double[] arr) {
        super(arr.length);
        this.arr = arr;
    }

    @Override
    protected int compare(int i, int j) {
        return Double.compare(arr[i], arr[j]);
    }

    @Override
    protected void swap(int i, int j) {
        double t = arr[i];
        arr[i] = arr[j];
        arr[j] = t;
    }
}
