/*
 * Checks the collection helpers on small fixed inputs: lazy mapping and merging of iterators,
 * splitting into batches, summing objects field by field, list and set differences, removing
 * duplicates, grouping, building maps, and picking the last, largest and smallest elements.
 * Several cases also pin down edge input, such as null sources giving empty results, a null group
 * key throwing, and a duplicate map key throwing.
 */
package com.github.teltaria.utils.java.iterable;

import com.github.teltaria.utils.java.iterable.model.DifferenceView;
import com.github.teltaria.utils.java.iterable.model.ObjectSumFunction;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class IterableUtilsTest {

    /**
     * Collects what is left of an iterator into a list, so that lazy results can be compared with
     * assertEquals.
     */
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
        // The empty middle source must be stepped over without ending the merge early.
        Iterator<Integer> merged = IterableUtils.mergeIterator(Arrays.asList(
                Arrays.asList(1, 2).iterator(), Collections.<Integer>emptyIterator(), Arrays.asList(3).iterator()).iterator());
        assertEquals(Arrays.asList(1, 2, 3), drain(merged));
        // Once the merge is drained, hasNext keeps returning false instead of throwing.
        assertFalse(merged.hasNext());
    }

    @Test
    void mergeLazyIteratorCallsASupplierOnlyWhenItsTurnComes() {
        List<String> called = new ArrayList<>();
        // Each supplier records when it is called, so the test sees that the second iterator is
        // built only after the first one is used up.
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

    private static final List<Integer> SEVEN = Arrays.asList(1, 2, 3, 4, 5, 6, 7);

    @Test
    void splitsIntoBatches() {
        List<List<Integer>> expected = Arrays.asList(Arrays.asList(1, 2, 3), Arrays.asList(4, 5, 6), Arrays.asList(7));
        // Seven items in batches of three give batches of 3, 3 and 1, the last holding the
        // remainder.
        assertEquals(expected, IterableUtils.splitBatch(SEVEN, 3));
        assertEquals(expected, IterableUtils.splitBatchStream(SEVEN, 3).collect(Collectors.toList()));
        List<List<Integer>> seen = new ArrayList<>();
        // An identity set counts distinct list objects rather than equal ones.
        Set<List<Integer>> lists = Collections.newSetFromMap(new IdentityHashMap<>());
        // batchLoop returns the item count, 7, and hands each batch to the callback.
        assertEquals(7, IterableUtils.batchLoop(SEVEN, 3, batch -> {
            // A copy is kept because the same list object is passed every time, as the identity
            // set of size one shows; storing batch itself would leave three references to its
            // final contents.
            seen.add(new ArrayList<>(batch));
            lists.add(batch);
        }));
        assertEquals(expected, seen);
        assertEquals(1, lists.size());

        // A null source gives an empty result from each batching form, and the callback is never
        // called.
        assertEquals(Collections.emptyList(), IterableUtils.splitBatch((Stream<Integer>) null, 3));
        assertEquals(0, IterableUtils.splitBatchStream((Stream<Integer>) null, 3).count());
        assertEquals(0, IterableUtils.batchLoop((Iterable<Integer>) null, 3, batch -> {
            throw new AssertionError();
        }));
    }

    /**
     * A plain holder with public fields; the filters used below keep only its int fields, so key
     * is never summed.
     */
    public static class Stat {
        public String key;
        public int count;
        public int total;

        Stat(String key, int count, int total) {
            this.key = key;
            this.count = count;
            this.total = total;
        }

        public Stat() {
        }
    }

    /**
     * Sums by adding value to left, both cast to Integer.
     */
    private static final ObjectSumFunction<Stat> ADD = (field, left, right, value) -> (Integer) left + (Integer) value;

    @Test
    void sumsFieldByField() {
        List<Stat> stats = Arrays.asList(new Stat("a", 1, 10), new Stat("b", 2, 20), new Stat("a", 3, 30));
        Stat sum = new Stat("all", 100, 0);
        // The filter keeps only int fields, so key stays "all" while count goes from 100 to
        // 100+1+2+3 = 106 and total becomes 10+20+30 = 60.
        IterableUtils.sum(stats, sum, f -> f.getType() == int.class, ADD);
        assertEquals(106, sum.count);
        assertEquals(60, sum.total);

        // Grouped by key, "a" sums to 1+3 = 4 and 10+30 = 40, while "b" holds only its own 20.
        Map<String, Stat> byKey = IterableUtils.sumByKey(stats, f -> f.getType() == int.class, ADD, s -> s.key);
        assertEquals(2, byKey.size());
        assertEquals(4, byKey.get("a").count);
        assertEquals(40, byKey.get("a").total);
        assertEquals(20, byKey.get("b").total);
    }

    @Test
    void differenceOfListsAndSets() {
        DifferenceView<List<String>> lists = IterableUtils.difference(Arrays.asList("a", "b"), Arrays.asList("b", "c"));
        assertEquals(Arrays.asList("a"), lists.getLeftOnly());
        assertEquals(Arrays.asList("b"), lists.getCommon());
        assertEquals(Arrays.asList("c"), lists.getRightOnly());

        // With length as the key, "yy" and "zz" match, and the common set keeps the right-hand
        // element "zz"; "x" and "www" have no partner.
        DifferenceView<Set<String>> byLength = IterableUtils.difference(
                new HashSet<>(Arrays.asList("x", "yy")), new HashSet<>(Arrays.asList("zz", "www")), String::length);
        assertEquals(Collections.singleton("x"), byLength.getLeftOnly());
        assertEquals(Collections.singleton("zz"), byLength.getCommon());
        assertEquals(Collections.singleton("www"), byLength.getRightOnly());
    }

    @Test
    void removesDuplicates() {
        List<String> words = new ArrayList<>(Arrays.asList("a", "b", "a", "c", "b"));
        // distinct works in place, keeping the first of each value and the original order.
        IterableUtils.distinct(words);
        assertEquals(Arrays.asList("a", "b", "c"), words);
        // An item whose key has been seen already is dropped, so "c" and "dd" go because lengths 1
        // and 2 repeat.
        assertEquals(Arrays.asList("a", "bb"), IterableUtils.toDistinctedListBy(Arrays.asList("a", "bb", "c", "dd"), String::length));
        // A null key counts as a key: the first null item is kept and the second dropped, and "b"
        // is dropped because it shares the key "k" with "a".
        assertEquals(Arrays.asList("a", null), IterableUtils.toDistinctedListBy(Arrays.asList("a", null, "b", null), s -> s == null ? null : "k"));
    }

    @Test
    void convertsGroupsAndPicks() {
        Map<Integer, List<String>> groups = IterableUtils.groupingBy(Arrays.asList("a", "bb", "c"), String::length);
        assertEquals(Arrays.asList("a", "c"), groups.get(1));
        assertEquals(Arrays.asList("bb"), groups.get(2));
        // A null group key throws a NullPointerException.
        assertThrows(NullPointerException.class, () -> IterableUtils.groupingBy(Arrays.asList("a"), s -> null));
        // Two items with the same key, length 1, make toMap throw an IllegalStateException instead
        // of keeping one of them.
        assertThrows(IllegalStateException.class, () -> IterableUtils.toMap(Arrays.asList("a", "b"), String::length));

        // Both a LinkedList and a plain Iterable that only supplies an iterator give their last
        // element.
        assertEquals("c", IterableUtils.getLastElement(new LinkedList<>(Arrays.asList("a", "b", "c"))));
        Iterable<String> plain = () -> Arrays.asList("a", "b").iterator();
        assertEquals("b", IterableUtils.getLastElement(plain));
        // An empty collection and a null array both give null from max and min.
        assertNull(IterableUtils.max(Collections.<Integer>emptyList()));
        assertNull(IterableUtils.min((Integer[]) null));
        assertEquals(7, IterableUtils.max(SEVEN));

        Map<String, Stat> target = new HashMap<>();
        Stat a = new Stat("a", 0, 0);
        target.put("a", a);
        // Items are matched to target entries by key, and the consumer adds part.count into the
        // existing entry, giving 0+2+3 = 5; "z", which has no entry, leaves a untouched.
        IterableUtils.aggregate(target, Arrays.asList(new Stat("a", 2, 0), new Stat("z", 5, 0), new Stat("a", 3, 0)),
                s -> s.key, (item, part) -> item.count += part.count);
        assertEquals(5, a.count);
    }
}
