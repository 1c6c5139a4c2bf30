/*
 * Yields the orderings of 0 to count-1 by stepping an IntPermutationHolder over one shared array.
 * A copy of the array is handed out before each step.
 */
package com.github.teltaria.utils.java.math.permutation;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Every ordering of 0..count-1, in dictionary order from 0, 1, ..., count-1. Each next() returns a
 * new array.
 */
public class FullPermutationGenerator implements Iterator<int[]> {
    private final int[] current;
    private final PermutationHolder holder;
    /**
     * Starts true, so a count of 0 still yields one empty array before holder.next() reports no
     * successor.
     */
    private boolean hasNext = true;

    public FullPermutationGenerator(int count) {
        current = new int[count];
        for (int i = 0; i < count; i++) {
            current[i] = i;
        }
        holder = new IntPermutationHolder(current);
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public int[] next() {
        if (!hasNext) {
            throw new NoSuchElementException();
        }
        // The copy is taken before the step so the caller gets this permutation and not the next
        // one, and later steps cannot change it.
        int[] re = current.clone();
        hasNext = holder.next();
        return re;
    }
}
