/*
 * Lets PermutationHolder rearrange a byte array in place through its permutations. Bytes compare
 * as signed, so -1 sorts before 0.
 */
package com.github.teltaria.utils.java.math.permutation;

public class BytePermutationHolder extends PermutationHolder {
    private final byte[] arr;

    public BytePermutationHolder(byte[] arr) {
        super(arr.length);
        this.arr = arr;
    }

    @Override
    protected int compare(int i, int j) {
        return Byte.compare(arr[i], arr[j]);
    }

    @Override
    protected void swap(int i, int j) {
        byte t = arr[i];
        arr[i] = arr[j];
        arr[j] = t;
    }
}
