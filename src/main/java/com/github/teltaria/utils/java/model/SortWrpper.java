/*
 * Pairs data with a key so that sorting wrappers orders them by key alone. The data plays no part,
 * and a null sortKey on this side throws NullPointerException.
 */
package com.github.teltaria.utils.java.model;

import lombok.Getter;

/**
 * 排序辅助: orders data by sortKey.
 */
@Getter
public class SortWrpper<K extends Comparable<K>, T> implements Comparable<SortWrpper<K, T>> {
    private final K sortKey;
    private final T data;

    public SortWrpper(K sortKey, T data) {
        this.sortKey = sortKey;
        this.data = data;
    }

    @Override
    public int compareTo(SortWrpper<K, T> o) {
        return sortKey.compareTo(o.sortKey);
    }
}
