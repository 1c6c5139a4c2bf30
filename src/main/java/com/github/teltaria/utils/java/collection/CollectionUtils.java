/*
 * Reorders or filters a caller's collection in place: each public method builds the new contents
 * in a temporary list, then clears the collection and adds the results back. The collection must
 * therefore support clear and add, and any order it imposes on insertion, such as a sorted set,
 * overrides the computed order. The two sort variants differ only in the rank given to items whose
 * key is absent from the key list.
 */
package com.github.teltaria.utils.java.collection;

import com.github.teltaria.utils.java.iterable.IterableUtils;
import com.github.teltaria.utils.java.model.SortWrpper;
import com.github.teltaria.utils.java.predicate.PredicateUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * @description: 集合封装 对集合的处理可以不那么花哨, 让调用者的代码更清晰
 */
public class CollectionUtils {

    /**
     * 按属性去重 集合也会发生变化, 请先对集合进行拷贝
     *
     * @param items
     * @param keyMapper
     */
    public static <T> void distinctByKey(final Collection<T> items, Function<T, Object> keyMapper) {
        // Null or empty input is left untouched.
        if (items == null || items.isEmpty()) {
            return;
        }
        // 这样计算key有可能会发生空指针
        List<T> noConflict = items.stream()
                .filter(PredicateUtils.distinctBy(keyMapper))
                .collect(Collectors.toList());
        // The kept elements were copied out first, so clearing cannot disturb the stream.
        items.clear();
        items.addAll(noConflict);
    }

    /**
     * 按给定值排序,缺失值默认放在最前面
     *
     * @param items
     * @param keys
     * @param keyMapper
     */
    public static <T, K> void sortMissingAtFirst(final Collection<T> items, final Collection<K> keys,
            Function<T, K> keyMapper) {
        // Missing keys get Integer.MIN_VALUE, below every real position, which starts at 0.
        sort(items, keys, keyMapper, Integer.MIN_VALUE);
    }

    /**
     * 按给定值排序,缺失值默认放在最后面
     *
     * @param items
     * @param keys
     * @param keyMapper
     */
    public static <T, K> void sortMissingAtLast(final Collection<T> items, final Collection<K> keys,
            Function<T, K> keyMapper) {
        // Integer.MAX_VALUE ranks missing keys above every real position.
        sort(items, keys, keyMapper, Integer.MAX_VALUE);
    }

    /**
     * 按给定值排序
     *
     * @param items
     * @param keys
     * @param keyMapper
     * @param missingSort
     */
    private static <T, K> void sort(final Collection<T> items, final Collection<K> keys,
            Function<T, K> keyMapper, int missingSort) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // With no keys there is nothing to rank by, so the original order is kept.
        if (keys == null || keys.isEmpty()) {
            return;
        }
        // 排序辅助表
        Map<K, Integer> sortMap = new HashMap<>();
        // Each key maps to its position in the iteration order of keys; a duplicate key keeps its
        // last position because put overwrites.
        int index = 0;
        for (K key : keys) {
            sortMap.put(key, index++);
        }
        // 辅助排序init
        List<SortWrpper<Integer, T>> toSort = IterableUtils
                .toList(items, item -> new SortWrpper<>(sortMap.getOrDefault(keyMapper.apply(item), missingSort),
                        item));
        // 排序
        Collections.sort(toSort);
        // 重置
        items.clear();
        // Re-adds items in wrapper order; with keys [b, a], an a-item gets rank 1, a b-item rank 0
        // and any other item missingSort.
        for (SortWrpper<Integer, T> wrapper : toSort) {
            items.add(wrapper.getData());
        }
    }
}
