package com.github.teltaria.utils.java.iterable.model;

import java.util.Iterator;
import java.util.function.Function;

/**
 * A view of source whose elements are mapped one at a time, only when next() asks for them.
 */
public class IteratorMapper<K, V> implements Iterator<V> {
    private final Iterator<K> source;
    private final Function<K, V> mapper;

    public IteratorMapper(Iterator<K> source, Function<K, V> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public V next() {
        return mapper.apply(source.next());
    }
}
