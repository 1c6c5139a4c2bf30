package com.github.teltaria.utils.java.math.permutation;

/**
 * Walks the permutations of a held array in dictionary order, rearranging it in place. Starting
 * from a sorted array, do { use(arr); } while (holder.next()) visits every distinct permutation.
 * Subclasses only say how their array compares and swaps two positions.
 */
public abstract class PermutationHolder {
    private final int length;

    protected PermutationHolder(int length) {
        this.length = length;
    }

    protected abstract int compare(int i, int j);

    protected abstract void swap(int i, int j);

    /**
     * Moves the array to the next permutation and returns true. On the last permutation (descending
     * order) the array is left as it is and false is returned.
     */
    public boolean next() {
        // The rightmost position whose element is smaller than the one after it.
        int i = length - 2;
        while (i >= 0 && compare(i, i + 1) >= 0) {
            i--;
        }
        if (i < 0) {
            return false;
        }
        // The rightmost element greater than it takes its place.
        int j = length - 1;
        while (compare(i, j) >= 0) {
            j--;
        }
        swap(i, j);
        // The tail after i is descending; reversing it makes it the smallest arrangement.
        for (int l = i + 1, r = length - 1; l < r; l++, r--) {
            swap(l, r);
        }
        return true;
    }
}
