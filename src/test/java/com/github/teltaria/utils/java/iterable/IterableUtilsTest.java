package com.github.teltaria.utils.java.iterable;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class IterableUtilsTest {

    private static <T> List<T> drain(Iterator<T> it) {
        List<T> list = new ArrayList<>();
        it.forEachRemaining(list::add);
        return list;
    }

    @Test
    void mapIteratorMapsEachItem() {
        assertEquals(Arrays.asList(2, 4, 6), drain(IterableUtils.mapIterator(Arrays.asList(1, 2, 3).iterator(), i -> i * 2)));
    }

    @Test
    void mergeIteratorPassesOverEmptySources() {
        Iterator<Integer> merged = IterableUtils.mergeIterator(Arrays.asList(
                Arrays.asList(1, 2).iterator(), Collections.<Integer>emptyIterator(), Arrays.asList(3).iterator()).iterator());
        assertEquals(Arrays.asList(1, 2, 3), drain(merged));
        assertFalse(merged.hasNext());
    }

    @Test
    void mergeLazyIteratorCallsASupplierOnlyWhenItsTurnComes() {
        List<String> called = new ArrayList<>();
        Supplier<Iterator<Integer>> first = () -> {
            called.add("first");
            return Arrays.asList(1, 2).iterator();
        };
        Supplier<Iterator<Integer>> second = () -> {
            called.add("second");
            return Arrays.asList(3).iterator();
        };
        Iterator<Integer> merged = IterableUtils.mergeLazyIterator(Arrays.asList(first, second).iterator());
        assertEquals(1, merged.next());
        assertEquals(2, merged.next());
        assertEquals(Arrays.asList("first"), called);
        assertEquals(3, merged.next());
        assertEquals(Arrays.asList("first", "second"), called);
        assertFalse(merged.hasNext());
    }
}
