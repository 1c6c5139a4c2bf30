/*
 * Static helpers that copy, group, filter, invert and project java.util.Map contents. Most of them
 * build a new HashMap or List and leave the input alone; putAllIfAbsent, putOrCreateAllIfAbsent,
 * getOrCreate and removeIf write into a map they are given. groupBy relies on getOrCreate to make
 * one inner map per group key. computeKey and computeValue delegate to compute, each passing an
 * identity mapper for the side it keeps. The extract methods stream the given keys through
 * IterableUtils and keep only the keys the map contains.
 */
package com.github.teltaria.utils.java.map;

import com.github.teltaria.utils.java.annotation.Nonnull;
import com.github.teltaria.utils.java.annotation.Nullable;
import com.github.teltaria.utils.java.iterable.IterableUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.BinaryOperator;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public class MapUtils {

    public static <K, V> void putAllIfAbsent(Map<K, V> src, Map<K, V> target) {
        src.forEach(target::putIfAbsent);
    }

    public static <K, V, T> void putOrCreateAllIfAbsent(Map<K, T> src, Map<K, V> target, BiFunction<K, T, V> generator) {
        // computeIfAbsent calls the generator only for keys that are absent from target or mapped
        // to null there; existing non-null entries are kept.
        src.forEach((k, v) -> target.computeIfAbsent(k, key -> generator.apply(k, v)));
    }

    public static <K, V, GroupKey> Map<GroupKey, Map<K, V>> groupBy(Map<K, V> map, BiFunction<K, V, GroupKey> groupMapper) {
        Map<GroupKey, Map<K, V>> resultMap = new HashMap<>();
        map.forEach((k, v) -> {
            GroupKey key = groupMapper.apply(k, v);
            // Example: grouping {a=1, b=2, c=3} by value parity gives {odd={a=1, c=3},
            // even={b=2}}.
            MapUtils.getOrCreate(resultMap, key, HashMap::new).put(k, v);
        });
        return resultMap;
    }

    public static <K, V, T> List<T> toList(Map<K, V> map, BiFunction<K, V, T> mapper) {
        return map.entrySet().stream().map(entry -> mapper.apply(entry.getKey(), entry.getValue())).collect(Collectors.toList());
    }

    public static <K, V> Map<K, V> extract(Map<K, V> map, Iterable<K> keys) {
        // If a key appears twice in keys, Collectors.toMap throws IllegalStateException. If a
        // present key maps to null, it throws NullPointerException.
        return IterableUtils.toStream(keys).filter(map::containsKey).collect(
                Collectors.toMap(
                        k -> k,
                        k -> map.get(k)
                )
        );
    }

    public static <K, V> List<V> extractValueList(Map<K, V> map, Iterable<K> keys) {
        // The result follows the order of keys and keeps repeated keys; keys missing from the map
        // are skipped.
        return IterableUtils.toStream(keys).filter(map::containsKey).map(map::get).collect(Collectors.toList());
    }

    public static <K, V> Set<V> extractValueSet(Map<K, V> map, Iterable<K> keys) {
        return IterableUtils.toStream(keys).filter(map::containsKey).map(map::get).collect(Collectors.toSet());
    }

    public static <K, V> V getOrCreate(Map<K, V> map, K key, Supplier<V> valueCreator) {
        V value = map.get(key);
        // A key that is present with a null value counts as missing, and its value is replaced by
        // a newly created one.
        if (Objects.isNull(value)) {
            value = valueCreator.get();
            map.put(key, value);
        }
        return value;
    }

    public static <K, V, T> Map<T, V> computeKey(Map<K, V> src, BiFunction<K, V, T> keyMapper) {
        return compute(src, keyMapper, (k, v) -> v);
    }

    public static <K, V, R> Map<K, R> computeValue(Map<K, V> src, BiFunction<K, V, R> valueMapper) {
        return compute(src, (k, v) -> k, valueMapper);
    }

    /**
     * 转化后的key相同则抛出异常
     */
    public static <K, V, T, R> Map<T, R> compute(Map<K, V> src, BiFunction<K, V, T> keyMapper, BiFunction<K, V, R> valueMapper) {
        Map<T, R> result = new HashMap<>();
        if (src == null) {
            return result;
        }
        src.forEach((k, v) -> {
            // A clash is caught through the value returned by put, so it is reported only when the
            // replaced value is non-null. Example: keyMapper (k, v) -> v % 2 over {a=1, b=3} sends
            // both entries to key 1, and the second entry's source key appears in the message.
            R replace = result.put(keyMapper.apply(k, v), valueMapper.apply(k, v));
            if (Objects.nonNull(replace)) {
                throw new IllegalStateException(String.format("Duplicate key %s", k));
            }
        });
        return result;
    }

    public static <K, V> void removeIf(Map<K, V> map, BiPredicate<K, V> test) {
        // Removing through the iterator lets entries be dropped mid-iteration; calling map.remove
        // inside the loop would typically throw ConcurrentModificationException.
        for (final Iterator<Map.Entry<K, V>> it = map.entrySet().iterator(); it.hasNext(); ) {
            final Map.Entry<K, V> en = it.next();
            if (test.test(en.getKey(), en.getValue())) {
                it.remove();
            }
        }
    }

    public static <K, V> Map<K, V> filter(Map<K, V> map, BiPredicate<K, V> test) {
        final Map<K, V> result = new HashMap<>();
        map.forEach((k, v) -> {
            if (test.test(k, v)) {
                result.put(k, v);
            }
        });
        return result;
    }

    public static <K, V> V anyValue(Map<K, V> statusMap) {
        final Map.Entry<K, V> entry = anyEntry(statusMap);
        return entry == null ? null : entry.getValue();
    }

    public static <K, V> K anyKey(Map<K, V> statusMap) {
        final Map.Entry<K, V> entry = anyEntry(statusMap);
        return entry == null ? null : entry.getKey();
    }

    /**
     * The entry returned is the first in the map's iteration order, which for a HashMap is
     * unspecified. A null or empty map yields null, so anyKey and anyValue cannot tell an empty
     * map from a null key or value.
     */
    public static <K, V> Map.Entry<K, V> anyEntry(Map<K, V> statusMap) {
        if (statusMap == null) {
            return null;
        }
        final Iterator<Map.Entry<K, V>> it = statusMap.entrySet().iterator();
        if (!it.hasNext()) {
            return null;
        }
        return it.next();
    }

    public static <K, V> boolean isNullOrEmpty(Map<K, V> map) {
        return map == null || map.size() == 0;
    }

    public static <K, V> Map<V, K> reverse(Map<K, V> map) {
        return reverse(map, null);
    }

    /**
     * map倒置
     *
     * @param mergeFunction 原始val重复时合并旧key与新key, 为null时抛出异常
     */
    public static <K, V> Map<V, K> reverse(@Nonnull Map<K, V> map, @Nullable BinaryOperator<K> mergeFunction) {
        final Map<V, K> reverseMap = new HashMap<>();
        for (final Map.Entry<K, V> kvEntry : map.entrySet()) {
            // put returns the key previously stored under this value, and null means the value has
            // not been seen before.
            final K replaceK = reverseMap.put(kvEntry.getValue(), kvEntry.getKey());
            if (replaceK == null) {
                continue;
            }
            if (mergeFunction == null) {
                throw new IllegalStateException(String.format("Duplicate key %s", kvEntry.getValue()));
            }
            // 合并结果与刚放入的key不同时覆盖
            final K finalK = mergeFunction.apply(replaceK, kvEntry.getKey());
            // The comparison is by reference: if the merge returns the key just put, the entry is
            // already correct. Example: a=1 and b=1 with (old, new) -> old leaves 1=b after put,
            // then the merge returns a and 1=a is written.
            if (finalK != kvEntry.getKey()) {
                reverseMap.put(kvEntry.getValue(), finalK);
            }
        }
        return reverseMap;
    }


}
