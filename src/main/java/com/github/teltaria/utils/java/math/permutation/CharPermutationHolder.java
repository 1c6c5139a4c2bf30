/*
 * Lets PermutationHolder rearrange a char array in place through its permutations. Characters
 * compare by their unsigned UTF-16 code values.
 */
package com.github.teltaria.utils.java.math.permutation;

public class CharPermutationHolder extends PermutationHolder {
    private final char[] arr;

    public CharPermutationHolder(char[] arr) {
        super(arr.length);
        this.arr = arr;
    }

    @Override
    protected int compare(int i, int j) {
        return Character.compare(arr[i], arr[j]);
    }

    @Override
    protected void swap(int i, int j) {
        char t = arr[i];
        arr[i] = arr[j];
        arr[j] = t;
    }
}
