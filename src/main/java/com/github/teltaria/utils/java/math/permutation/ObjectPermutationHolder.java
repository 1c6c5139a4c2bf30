/*
 * Lets PermutationHolder rearrange an object array in place through its permutations. Elements are
 * ordered by the given comparator.
 */
package com.github.teltaria.utils.java.math.permutation;

import java.util.Comparator;

public class ObjectPermutationHolder<T> extends PermutationHolder {
    private final T[] arr;
    private final Comparator<T> comparator;

    /**
     * The elements' natural order; they must be Comparable with each other.
     */
    public ObjectPermutationHolder(T[] arr) {
        // Elements that are not Comparable throw ClassCastException at the first compare, not
        // here. Elements that compare equal make repeated orderings count once.
        this(arr, (a, b) -> ((Comparable) a).compareTo(b));
    }

    public ObjectPermutationHolder(T[] arr, Comparator<T> comparator) {
        super(arr.length);
        this.arr = arr;
        this.comparator = comparator;
    }

    @Override
    protected int compare(int i, int j) {
        return comparator.compare(arr[i], arr[j]);
    }

    @Override
    protected void swap(int i, int j) {
        T t = arr[i];
        arr[i] = arr[j];
        arr[j] = t;
    }
}
