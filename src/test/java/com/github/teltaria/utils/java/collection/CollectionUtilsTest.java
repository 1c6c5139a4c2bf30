/*
 * Checks sorting a list by a given order of keys, with unknown keys placed first or last. It also
 * checks that removing repeats keeps the first element of each key.
 */
package com.github.teltaria.utils.java.collection;

import com.github.teltaria.utils.java.iterable.IterableUtils;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CollectionUtilsTest {

    @Test
    void sortsByKeyListWithMissingKeysFirstOrLast() {
        List<String> keys = Arrays.asList("c", "a", "b");
        List<String> items = new ArrayList<>(Arrays.asList("a", "z", "b", "c"));
        CollectionUtils.sortMissingAtFirst(items, keys, Function.identity());
        // z is not among the keys, so it leads, and the rest follow the key order c, a, b.
        assertEquals(Arrays.asList("z", "c", "a", "b"), items);
        CollectionUtils.sortMissingAtLast(items, keys, Function.identity());
        assertEquals(Arrays.asList("c", "a", "b", "z"), items);
        // sortByKeys is expected to leave out z, which has no place in the key list.
        assertEquals(Arrays.asList("c", "a", "b"), IterableUtils.sortByKeys(items, keys, Function.identity()));
    }

    @Test
    void distinctByKeyKeepsTheFirstOfEachKey() {
        List<String> words = new ArrayList<>(Arrays.asList("a", "bb", "c", null, "dd", null));
        CollectionUtils.distinctByKey(words, w -> w == null ? null : w.length());
        // The lengths are 1, 2, 1, null, 2, null. The first element of each key remains, and null
        // counts as a key of its own.
        assertEquals(Arrays.asList("a", "bb", null), words);
    }
}
