package com.github.teltaria.utils.java.iterable.model;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Gives the elements of each source in turn, skipping empty ones. The next source is taken from
 * sources only when the current one is used up.
 */
public class MergedLazyIterator<T> implements Iterator<T> {
    private final Iterator<Iterator<T>> sources;
    private Iterator<T> current = Collections.emptyIterator();

    public MergedLazyIterator(Iterator<Iterator<T>> sources) {
        this.sources = sources;
    }

    @Override
    public boolean hasNext() {
        while (!current.hasNext()) {
            if (!sources.hasNext()) {
                return false;
            }
            current = sources.next();
        }
        return true;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return current.next();
    }
}
