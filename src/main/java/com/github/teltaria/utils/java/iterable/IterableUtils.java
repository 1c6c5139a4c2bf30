/*
 * Static helpers for iterating, batching, grouping, deduplicating, diffing and reflectively
 * summing elements drawn from arrays, iterables, iterators and streams. Most array, iterable and
 * iterator overloads convert their input with toStream and hand off to the Stream overload, which
 * does the work. The toStream0 helpers for arrays and iterables turn a null source into an empty
 * stream, so overloads routed through them treat null as empty. Batching comes in three forms:
 * splitBatch builds every batch up front, splitBatchStream yields batches lazily through
 * StreamSpliter, and batchLoop feeds one reused buffer to a consumer. The sum methods read fields
 * chosen by ReflectUtils from each element and write sumFunction's result into a container object.
 */
package com.github.teltaria.utils.java.iterable;

import com.github.teltaria.utils.java.annotation.Nonnull;
import com.github.teltaria.utils.java.annotation.Nullable;
import com.github.teltaria.utils.java.unsafe.UnsafeUtils;
import com.github.teltaria.utils.java.iterable.model.DifferenceView;
import com.github.teltaria.utils.java.iterable.model.IteratorMapper;
import com.github.teltaria.utils.java.iterable.model.MergedLazyIterator;
import com.github.teltaria.utils.java.iterable.model.ObjectSumFunction;
import com.github.teltaria.utils.java.map.MapUtils;
import com.github.teltaria.utils.java.predicate.PredicateUtils;
import com.github.teltaria.utils.java.reflect.ReflectUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class IterableUtils {

    public static <K, V> Iterator<V> mapIterator(Iterator<K> source, Function<K, V> mapper) {
        return new IteratorMapper<>(source, mapper);
    }

    public static <T> MergedLazyIterator<T> mergeLazyIterator(Iterator<Supplier<Iterator<T>>> sources) {
        // Each supplier is turned into its iterator by calling get as the IteratorMapper reaches
        // it, and MergedLazyIterator receives those iterators in source order.
        return new MergedLazyIterator<>(new IteratorMapper<>(sources, i -> i.get()));
    }

    public static <T> MergedLazyIterator<T> mergeIterator(Iterator<Iterator<T>> sources) {
        return new MergedLazyIterator<>(sources);
    }

    /**
     * Arrays and iterables pass through toStream0, so a null source yields an empty list here.
     */
    public static <T> List<List<T>> splitBatch(T[] it, int batchSize) {
        return splitBatch(toStream(it), batchSize);
    }

    public static <T> List<List<T>> splitBatch(Iterable<T> it, int batchSize) {
        return splitBatch(toStream(it), batchSize);
    }

    public static <T> List<List<T>> splitBatch(Iterator<T> it, int batchSize) {
        return splitBatch(toStream(it), batchSize);
    }

    /**
     * Elements are read in encounter order and cut into lists of batchSize; with 5 elements and
     * batchSize 2 the result is [a,b], [c,d], [e]. A batchSize of 0 never matches a size reached
     * after an add, so every element lands in one final batch, while a negative batchSize makes
     * the ArrayList constructor throw.
     */
    public static <T> List<List<T>> splitBatch(Stream<T> it, int batchSize) {
        if (it == null) {
            return new ArrayList<>();
        }
        List<List<T>> container = new ArrayList<>();

        List<T> cache = new ArrayList<>(batchSize);
        Iterator<T> ite = it.iterator();
        while (ite.hasNext()) {
            cache.add(ite.next());
            if (cache.size() == batchSize) {
                container.add(cache);
                // A fresh list is required here because the full one is now owned by container;
                // clearing and reusing it would empty the batch just stored.
                cache = new ArrayList<>(batchSize);
            }
        }
        // 补最后一批数据
        if (!cache.isEmpty()) {
            container.add(cache);
        }
        return container;
    }

    public static <T> Stream<List<T>> splitBatchStream(Stream<T> it, int batchSize) {
        if (it == null) {
            return Stream.empty();
        }
        // StreamSpliter is an Iterator, so the Iterator overload of toStream wraps it as an
        // ordered, unknown-size sequential stream. Its constructor reads the first batch right
        // away, so up to batchSize elements are pulled from the source as soon as this method is
        // called.
        return toStream(new StreamSpliter<>(it, batchSize));
    }

    public static <T> Stream<List<T>> splitBatchStream(T[] it, int batchSize) {
        return splitBatchStream(toStream(it), batchSize);
    }

    public static <T> Stream<List<T>> splitBatchStream(Iterable<T> it, int batchSize) {
        return splitBatchStream(toStream(it), batchSize);
    }

    public static <T> Stream<List<T>> splitBatchStream(Iterator<T> it, int batchSize) {
        return splitBatchStream(toStream(it), batchSize);
    }

    public static <T> int batchLoop(T[] it, int batchSize, @Nonnull Consumer<List<T>> consumer) {
        return batchLoop(toStream(it), batchSize, consumer);
    }

    public static <T> int batchLoop(Iterable<T> it, int batchSize, @Nonnull Consumer<List<T>> consumer) {
        return batchLoop(toStream(it), batchSize, consumer);
    }

    public static <T> int batchLoop(Iterator<T> it, int batchSize, @Nonnull Consumer<List<T>> consumer) {
        return batchLoop(toStream(it), batchSize, consumer);
    }

    /**
     * Returns the number of elements delivered, summed over all batches; with 5 elements and
     * batchSize 2 the consumer is called three times and the result is 2 + 2 + 1 = 5. The consumer
     * always receives the same list instance, which is cleared after each call, so it must copy
     * the list if it keeps the elements past accept.
     */
    public static <T> int batchLoop(Stream<T> stream, int batchSize, @Nonnull Consumer<List<T>> consumer) {
        if (stream == null) {
            return 0;
        }

        // A one-element array serves as a mutable counter because the lambda can only capture
        // effectively final locals.
        final int[] count = new int[1];
        List<T> cache = new ArrayList<>();
        stream.forEach(i -> {
            cache.add(i);
            if (cache.size() == batchSize) {
                count[0] += batchSize;
                consumer.accept(cache);
                // Clearing only after accept returns lets the consumer see the full batch, and
                // lets the same buffer collect the next batch without reallocation.
                cache.clear();
            }
        });
        // 补最后一批数据
        if (!cache.isEmpty()) {
            count[0] += cache.size();
            consumer.accept(cache);
        }
        return count[0];
    }

    /**
     * Returns the elements reordered to follow sortedKeys, dropping keys that have no element. For
     * example, with sortedKeys [3, 1, 2] and elements keyed 1 and 2, the result is [e1, e2]; a key
     * listed twice yields its element twice. A null list gives an empty result.
     */
    public static <T, K> List<T> sortByKeys(@Nullable Iterable<T> list,
                                            @Nonnull Collection<K> sortedKeys,
                                            @Nonnull Function<T, K> keyMapper) {
        // Collectors.toMap throws IllegalStateException when two elements map to the same key, and
        // NullPointerException for a null element, since the element is the map value.
        Map<K, T> valMap = toStream(list).collect(Collectors.toMap(keyMapper, Function.identity()));
        return sortedKeys.stream()
                .map(i -> valMap.get(i))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    /**
     * Fields are taken once from the runtime class of the first element, so every element must be
     * an instance of a class declaring those fields or field.get fails. For each element and each
     * field, sumFunction receives the field, the container's current value, the element and the
     * element's value, and its result overwrites that field in the container.
     */
    public static <T> void sum(Iterable<T> it, @Nonnull T container, Predicate<Field> fieldFilter, @Nonnull ObjectSumFunction<T> sumFunction) {
        if (it == null) {
            return;
        }
        if (isNullOrEmpty(it)) {
            return;
        }

        T firstElement = getFirstElement(it);
        List<Field> fields = ReflectUtils.getAllFields(firstElement.getClass(), fieldFilter);
        for (Field field : fields) {
            // Making the fields accessible lets private or otherwise inaccessible fields be read
            // and written in the loop below.
            field.setAccessible(true);
        }
        for (T t : it) {
            for (Field field : fields) {
                try {
                    Object appendValue = field.get(t);
                    Object currentValue = field.get(container);
                    Object newValue = sumFunction.sum(field, currentValue, t, appendValue);
                    field.set(container, newValue);
                } catch (IllegalAccessException e) {
                    UnsafeUtils.throwException(e);
                }
            }
        }
    }

    public static <T, K> Map<K, T> sumByKey(
            Iterable<T> it,
            Predicate<Field> fieldFilter,
            @Nonnull ObjectSumFunction<T> sumFunction,
            @Nonnull Function<T, K> keyMapper) {
        return sumByKey(toStream(it), fieldFilter, sumFunction, keyMapper);
    }

    public static <T, K> Map<K, T> sumByKey(
            Iterator<T> it,
            Predicate<Field> fieldFilter,
            @Nonnull ObjectSumFunction<T> sumFunction,
            @Nonnull Function<T, K> keyMapper) {
        return sumByKey(toStream(it), fieldFilter, sumFunction, keyMapper);
    }

    /**
     * Groups elements by keyMapper and folds each group into a new instance of the element's
     * runtime class, created through its no-arg constructor. Each new container starts with
     * default field values, so the first sumFunction call for a key receives null, zero or false
     * as currentValue. For example, with an adding sumFunction, elements (k=1,n=2), (k=1,n=3) and
     * (k=2,n=5) give {1: n=5, 2: n=5}.
     */
    public static <T, K> Map<K, T> sumByKey(
            Stream<T> it,
            Predicate<Field> fieldFilter,
            @Nonnull ObjectSumFunction<T> sumFunction,
            @Nonnull Function<T, K> keyMapper) {
        if (it == null) {
            return new HashMap<>();
        }

        Iterator<T> iter = it.iterator();

        // An empty stream returns before any reflection, so no container instance or field lookup
        // is attempted.
        if (iter == null || !iter.hasNext()) {
            return new HashMap<>();
        }

        // Fields are resolved lazily from the first element's class and reused for all later
        // elements, even those of other subclasses.
        List<Field> fields = null;
        Map<K, T> map = new HashMap<>();
        try {
            while (iter.hasNext()) {
                T t = iter.next();
                K key = keyMapper.apply(t);
                T container = map.get(key);
                if (container == null) {
                    // Class.newInstance needs an accessible no-arg constructor; abstract classes
                    // or classes without one raise InstantiationException, which the catch below
                    // passes to UnsafeUtils.
                    container = (T) t.getClass().newInstance();
                    map.put(key, container);
                }

                if (fields == null) {
                    fields = ReflectUtils.getAllFields(t.getClass(), fieldFilter);
                    for (Field field : fields) {
                        field.setAccessible(true);
                    }
                }

                for (Field field : fields) {
                    Object appendValue = field.get(t);
                    Object currentValue = field.get(container);
                    Object newValue = sumFunction.sum(field, currentValue, t, appendValue);
                    field.set(container, newValue);
                }
            }
        } catch (IllegalAccessException | InstantiationException e) {
            UnsafeUtils.throwException(e);
        }
        return map;
    }

    /**
     * The count is found by draining the iterator, so the iterator is exhausted when this returns.
     */
    public static <T> int count(Iterator<T> iterator) {
        if (iterator == null) {
            return 0;
        }

        int count = 0;
        while (iterator.hasNext()) {
            iterator.next();
            count++;
        }
        return count;
    }

    public static <T> int count(Iterable<T> iterable) {
        if (iterable == null) {
            return 0;
        }

        // Collections report their size directly; any other iterable is walked once element by
        // element.
        if (iterable instanceof Collection) {
            return ((Collection<T>) iterable).size();
        }

        int count = 0;

        for (T t : iterable) {
            count++;
        }
        return count;
    }

    /**
     * Without a mapper, elements are matched by their own equals and hashCode.
     */
    public static <T> DifferenceView<Set<T>> difference(Set<T> leftList, Set<T> rightList) {
        return difference(leftList, rightList, new HashSet<>(), new HashSet<>(), new HashSet<>(), Function.identity());
    }

    public static <T, K> DifferenceView<Set<T>> difference(Set<T> leftList, Set<T> rightList, Function<T, K> identityMapper) {
        return difference(leftList, rightList, new HashSet<>(), new HashSet<>(), new HashSet<>(), identityMapper);
    }

    public static <T, K> DifferenceView<List<T>> difference(List<T> leftList, List<T> rightList) {
        return difference(leftList, rightList, Function.identity());
    }

    public static <T, K> DifferenceView<List<T>> difference(List<T> leftList, List<T> rightList, Function<T, K> identityMapper) {
        return difference(leftList, rightList, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), identityMapper);
    }

    /**
     * Left elements are indexed by their identity key, then each right element either claims and
     * removes a matching key, going to common, or goes to rightOnly; the keys left over form
     * leftOnly in the left list's order. For example, left [a1, b1] and right [b2, c2], keyed by
     * letter, give leftOnly [a1], common [b2], rightOnly [c2]. common holds the right-side
     * element, and null input lists count as empty.
     */
    private static <C extends Collection<T>, T, K> DifferenceView<C> difference(Collection<T> leftList,
                                                                                Collection<T> rightList,
                                                                                C left,
                                                                                C common,
                                                                                C right,
                                                                                Function<T, K> identityMapper) {
        leftList = leftList == null ? new ArrayList<>() : leftList;
        rightList = rightList == null ? new ArrayList<>() : rightList;
        Map<K, T> leftMap = new LinkedHashMap<>();
        for (T t : leftList) {
            // When two left elements share a key, put keeps the later one, so only one left
            // element per key takes part in the comparison.
            leftMap.put(identityMapper.apply(t), t);
        }

        for (T t : rightList) {
            K k = identityMapper.apply(t);
            // containsKey is used rather than a null check on get, so a key mapped to a null left
            // element still counts as a match. Because the key is removed, a second right element
            // with the same key lands in rightOnly.
            if (leftMap.containsKey(k)) {
                leftMap.remove(k);
                common.add(t);
            } else {
                right.add(t);
            }
        }

        left.addAll(leftMap.values());
        return DifferenceView
                .<C>builder()
                .leftOnly(left)
                .common(common)
                .rightOnly(right)
                .build();
    }


    /**
     * iterable does not check null first !
     */
    public static <T> void forEach(Consumer<T> consumer, Iterable<T>... its) {
        // its is null only when a null array is passed explicitly; calling with no iterables gives
        // an empty array and does nothing. Iterables are visited in argument order.
        if (its == null) {
            return;
        }

        for (Iterable<T> it : its) {
            for (T t : it) {
                consumer.accept(t);
            }
        }
    }

    /**
     * iterable is support null first !
     */
    public static <T> void distinct(Iterable<T> it) {
        distinct(it, Function.identity());
    }

    /**
     * iterable is support null first !
     */
    public static <T, K> void distinct(Iterable<T> it, Function<T, K> distinctKey) {
        if (it == null) {
            return;
        }

        Iterator<T> iterator = it.iterator();
        Set<K> set = new HashSet<>();
        while (iterator.hasNext()) {
            if (!set.add(distinctKey.apply(iterator.next()))) {
                iterator.remove();
            }
        }
    }


    public static <T> boolean isNullOrEmpty(Iterable<? extends T> it) {
        // A new iterator is created just to test for an element, so an iterable that can be
        // iterated only once is consumed by this check.
        return it == null || !it.iterator().hasNext();
    }

    public static <T> boolean isNotNullOrEmpty(Iterable<? extends T> it) {
        return it != null && it.iterator().hasNext();
    }

    /**
     * Returns null for a null or empty iterable, and also when the last element itself is null, so
     * a null result does not by itself mean empty.
     */
    public static <T> T getLastElement(Iterable<T> it) {
        if (isNullOrEmpty(it)) {
            return null;
        }

        if (it instanceof List) {
            // Only types that are both a List and a Deque take this branch; other lists use index
            // access, and non-list iterables are walked to the end.
            if (it instanceof Deque) {
                Deque<T> deque = (Deque<T>) it;
                return deque.getLast();
            }

            List<T> list = (List<T>) it;
            return list.get(list.size() - 1);
        }

        T last = null;
        for (T t : it) {
            last = t;
        }
        return last;
    }

    /**
     * Returns null for a null iterable, an empty one, or one whose first element is null.
     */
    public static <T> T getFirstElement(Iterable<T> it) {
        if (it == null) {
            return null;
        }
        Iterator<T> iterator = it.iterator();
        return iterator.hasNext() ? iterator.next() : null;

    }

    /**
     * test=true 时保留
     */
    public static <T> List<T> filter(Iterable<T> it, Predicate<T> test) {
        return toStream(it).filter(test).collect(Collectors.toList());
    }

    /**
     * test=true 时保留
     */
    public static <T> Optional<T> findFirst(Iterable<T> it, Predicate<T> test) {
        // A null element that passes the test makes Stream.findFirst throw NullPointerException,
        // because Optional cannot hold null.
        return toStream(it).filter(test).findFirst();
    }

    /**
     * 聚合 id相同的获取partSetter设置值。
     *
     * @param target     待聚合对象的id. partMap 如果存在 则会和part的id判断 id相同的话调用partSetter 方法
     * @param partMap    待聚合的对象转为map id作为key
     * @param partSetter id相同时调用, 把 part 设置到 item 上
     */
    public static <Item, Key, Part> void aggregate(Map<Key, Item> target,
                                                   Map<Key, Part> partMap,
                                                   BiConsumer<Item, Part> partSetter) {
        // Items without a matching part are left untouched, and parts whose key is not in target
        // are ignored.
        for (Map.Entry<Key, Item> entry : target.entrySet()) {
            Part part = partMap.get(entry.getKey());
            if (part != null) {
                partSetter.accept(entry.getValue(), part);
            }
        }
    }

    /**
     * Parts are visited in iteration order, so when several parts share a key, partSetter is
     * called on the same item once per part.
     */
    public static <Item, Key, Part> void aggregate(Map<Key, Item> target,
                                                   Iterable<Part> parts,
                                                   Function<Part, Key> keyGetter,
                                                   BiConsumer<Item, Part> partSetter) {
        for (Part part : parts) {
            Key key = keyGetter.apply(part);
            Item item = target.get(key);
            if (item != null) {
                partSetter.accept(item, part);
            }
        }
    }

    public static <Item, Key, Part> void aggregate(Iterable<Item> target,
                                                   Map<Key, Part> partMap,
                                                   Function<Item, Key> keyGetter,
                                                   BiConsumer<Item, Part> partSetter) {
        // Items that map to the same key each receive the same part; items whose key has no part
        // are skipped.
        for (Item item : target) {
            Part part = partMap.get(keyGetter.apply(item));
            if (part == null) {
                continue;
            }

            partSetter.accept(item, part);
        }
    }


    public static <T, R> Map<R, List<T>> groupingBy(Iterable<? extends T> it, Function<? super T, ? extends R> keyMapper) {
        return groupingBy(it, keyMapper, Function.identity());
    }

    public static <T, R> Map<R, List<T>> groupingBy(Iterator<? extends T> it, Function<? super T, ? extends R> keyMapper) {
        return groupingBy(it, keyMapper, Function.identity());
    }

    public static <T, R> Map<R, List<T>> groupingBy(T[] it, Function<? super T, ? extends R> keyMapper) {
        return groupingBy(it, keyMapper, Function.identity());
    }

    public static <T, R> Map<R, List<T>> groupingBy(Stream<? extends T> it, Function<? super T, ? extends R> keyMapper) {
        return groupingBy(it, keyMapper, Function.identity());
    }

    public static <T, K, V> Map<K, List<V>> groupingBy(Iterable<? extends T> it, Function<? super T, ? extends K> keyMapper, Function<? super T, ? extends V> valueMapper) {
        return groupingBy(toStream(it), keyMapper, valueMapper);
    }

    public static <T, K, V> Map<K, List<V>> groupingBy(Iterator<? extends T> it, Function<? super T, ? extends K> keyMapper, Function<? super T, ? extends V> valueMapper) {
        return groupingBy(toStream(it), keyMapper, valueMapper);
    }

    public static <T, K, V> Map<K, List<V>> groupingBy(T[] it, Function<? super T, ? extends K> keyMapper, Function<? super T, ? extends V> valueMapper) {
        return groupingBy(toStream(it), keyMapper, valueMapper);
    }

    /**
     * @param it 元素
     */
    public static <T, K, V> Map<K, List<V>> groupingBy(Stream<? extends T> it, Function<? super T, ? extends K> keyMapper, Function<? super T, ? extends V> valueMapper) {
        return groupingBy(it, new HashMap<>(), keyMapper, valueMapper);
    }

    /**
     * @param it          元素
     * @param resultContainer 聚合结果容器, 返回该容器。  V 是 list， 从容器中获取list 后， 中途不能remove映射， 会对其进行内部修改。
     */
    public static <T, K, V> Map<K, List<V>> groupingBy(Stream<? extends T> it,
                                                           Map<K, List<V>> resultContainer,
                                                           Function<? super T, ? extends K> keyMapper,
                                                           Function<? super T, ? extends V> valueMapper) {

        it.forEach(t -> MapUtils.getOrCreate(resultContainer, Objects.requireNonNull(
                keyMapper.apply(t),
                "element cannot be mapped to a null key"
        ), ArrayList::new).add(valueMapper.apply(t)));
        return resultContainer;
    }

    public static <T, R, A> R collect(T[] it, Collector<? super T, A, R> collector) {
        return collect(toStream(it), collector);
    }

    public static <T, R, A> R collect(Iterable<T> it, Collector<? super T, A, R> collector) {
        return collect(toStream(it), collector);
    }

    public static <T, R, A> R collect(Iterator<T> it, Collector<? super T, A, R> collector) {
        return collect(toStream(it), collector);
    }

    public static <T, R, A> R collect(Stream<? extends T> it, Collector<? super T, A, R> collector) {
        return it.collect(collector);
    }


    public static <T> Set<T> toSet(Iterable<? extends T> it) {
        return toSet(it, Function.identity());
    }

    public static <T> Set<T> toSet(T[] it) {
        return toSet(it, Function.identity());
    }

    public static <T> Set<T> toSet(Stream<? extends T> it) {
        return toSet(it, Function.identity());
    }

    public static <T, R> Set<R> toSet(Iterable<? extends T> it, Function<? super T, ? extends R> func) {
        return toSet(toStream(it), func);
    }

    public static <T, R> Set<R> toSet(Iterable<? extends T> it, Function<? super T, ? extends R> func, Predicate<? super T> predicate) {
        return toSet(toStream(it), func, predicate);
    }

    public static <T, R> Set<R> toSet(T[] it, Function<? super T, ? extends R> func) {
        return toSet(toStream(it), func);
    }

    public static <T, R> Set<R> toSet(Stream<? extends T> it, Function<? super T, ? extends R> func) {
        // Collectors.toSet collapses values that are equal after mapping and makes no promise
        // about the set type or its order.
        return it.map(func).collect(Collectors.toSet());
    }

    public static <T, R> Set<R> toSet(Stream<? extends T> it, Function<? super T, ? extends R> func, Predicate<? super T> predicate) {
        // The predicate is applied to the source element before mapping, so it sees T values, not
        // R values.
        return it.filter(predicate).map(func).collect(Collectors.toSet());
    }

    public static <T, R> List<R> flatToList(Iterable<? extends T> it, Function<? super T, Iterable<R>> func) {
        return flatToList(toStream(it), func);
    }

    public static <T, R> List<R> flatToList(T[] it, Function<? super T, Iterable<R>> func) {
        return flatToList(toStream(it), func);
    }

    public static <T, R> List<R> flatToList(Stream<? extends T> it, Function<? super T, Iterable<R>> func) {
        // Each inner iterable goes through toStream, which turns a null inner iterable into an
        // empty stream, so elements mapping to null add nothing.
        return it.flatMap(item -> toStream(func.apply(item))).collect(Collectors.toList());
    }

    public static <T, R> Set<R> flatToSet(Iterable<? extends T> it, Function<? super T, Iterable<R>> func) {
        return flatToSet(toStream(it), func);
    }

    public static <T, R> Set<R> flatToSet(T[] it, Function<? super T, Iterable<R>> func) {
        return flatToSet(toStream(it), func);
    }

    public static <T, R> Set<R> flatToSet(Stream<? extends T> it, Function<? super T, Iterable<R>> func) {
        return it.flatMap(item -> toStream(func.apply(item))).collect(Collectors.toSet());
    }

    public static <T> List<T> toList(Iterable<? extends T> it) {
        return toList(it, Function.identity());
    }

    public static <T> List<T> toList(T[] it) {
        return toList(it, Function.identity());
    }

    public static <T> List<T> toList(Stream<? extends T> it) {
        return toList(it, Function.identity());
    }

    public static <T, R> List<R> toList(Iterable<? extends T> it, Function<? super T, R> func) {
        return toList(toStream(it), func);
    }

    public static <T, R> List<R> toList(T[] it, Function<? super T, R> func) {
        return toList(toStream(it), func);
    }

    public static <T, R> List<R> toList(Stream<? extends T> it, Function<? super T, R> func) {
        return it.map(func).collect(Collectors.toList());
    }

    public static <T> List<T> toDistinctedList(Iterable<? extends T> it) {
        // Stream.distinct keeps the first of each run of equal elements and, on this ordered
        // stream, preserves encounter order.
        return toStream(it).distinct().collect(Collectors.toList());
    }

    public static <T, R> List<R> toDistinctedList(Iterable<? extends T> it, Function<? super T, R> func) {
        return toDistinctedList(toStream(it), func);
    }

    public static <T, R> List<R> toDistinctedList(Stream<? extends T> it, Function<? super T, R> func) {
        return it.map(func).distinct().collect(Collectors.toList());
    }

    public static <T, R> List<T> toDistinctedListBy(Iterable<? extends T> it, Function<? super T, R> func) {
        return toDistinctedListBy(toStream(it), func);
    }

    /**
     * 根据字段去重，不需要转对象
     */
    public static <T, R> List<T> toDistinctedListBy(Stream<? extends T> it, Function<? super T, R> func) {
        // A fresh distinctBy predicate is built on each call and consulted once per item in
        // encounter order; an item is added only when the predicate accepts it.
        List<T> list = new ArrayList<>();
        // 去重函数
        Predicate<? super T> test = PredicateUtils.distinctBy(func);
        it.forEach(item -> {
            if (test.test(item)) {
                list.add(item);
            }
        });
        return list;
    }

    @SuppressWarnings("unchecked")
    public static <T, R> Map<R, T> toMap(Iterable<? extends T> it, Function<? super T, ? extends R> keyMapper) {
        return toMap(it, keyMapper, Function.identity());
    }

    @SuppressWarnings("unchecked")
    public static <T, R> Map<R, T> toMap(T[] it, Function<? super T, ? extends R> keyMapper) {
        return toMap(it, keyMapper, Function.identity());
    }

    @SuppressWarnings("unchecked")
    public static <T, R> Map<R, T> toMap(Stream<? extends T> it, Function<? super T, ? extends R> keyMapper) {
        return toMap(it, keyMapper, Function.identity());
    }

    public static <T, R, X> Map<R, X> toMap(Iterable<? extends T> it,
                                            Function<? super T, ? extends R> keyMapper,
                                            Function<? super T, ? extends X> valueMapper) {
        // toStream0 is called directly, so a null iterable yields an empty map.
        return toMap(toStream0(it), keyMapper, valueMapper);
    }

    public static <T, R, X> Map<R, X> toMap(T[] it, Function<? super T, ? extends R> keyMapper,
                                            Function<? super T, ? extends X> valueMapper) {
        return toMap(toStream(it), keyMapper, valueMapper);
    }

    public static <T, R, X> Map<R, X> toMap(Stream<? extends T> it,
                                            Function<? super T, ? extends R> keyMapper,
                                            Function<? super T, ? extends X> valueMapper) {
        // Collectors.toMap throws IllegalStateException on a duplicate key and
        // NullPointerException when valueMapper returns null; the map type is not specified.
        return it.collect(Collectors.toMap(keyMapper, valueMapper));
    }


    /**
     * The extra iterators are concatenated after the first in argument order; its is null only
     * when a null array is passed explicitly.
     */
    public static <T> Stream<T> toStream(Iterator<T> it, Iterator<T>... its) {
        Stream<T> stream = toStream0(it);

        if (its == null) {
            return stream;
        }

        for (Iterator<T> ts : its) {
            stream = Stream.concat(stream, toStream0(ts));
        }
        return stream;
    }

    /**
     * A null first iterable or a null extra one contributes an empty stream, because toStream0
     * replaces null with Stream.empty.
     */
    public static <T> Stream<T> toStream(Iterable<T> it, Iterable<T>... its) {
        Stream<T> stream = toStream0(it);

        if (its == null) {
            return stream;
        }

        for (Iterable<T> ts : its) {
            stream = Stream.concat(stream, toStream0(ts));
        }
        return stream;
    }

    public static <T> Stream<T> toStream(T[] it, T[]... its) {
        Stream<T> stream = toStream0(it);

        if (its == null) {
            return stream;
        }

        for (T[] ts : its) {
            stream = Stream.concat(stream, toStream0(ts));
        }
        return stream;
    }

    /**
     * A null first stream is replaced by an empty one before the extra streams are appended in
     * order.
     */
    public static <T> Stream<T> toStream(Stream<T> s, Stream<T>... ss) {
        Stream<T> stream = s == null ? Stream.empty() : s;
        for (Stream ts : ss) {
            stream = Stream.concat(stream, ts);
        }
        return stream;
    }

    private static <T> Stream<T> toStream0(Iterator<T> it) {
        // The iterator's size is unknown, so the spliterator reports only ORDERED, and false keeps
        // the stream sequential.
        return StreamSupport.stream(Spliterators.spliteratorUnknownSize(it, Spliterator.ORDERED), false);
    }

    private static <T> Stream<T> toStream0(Iterable<T> it) {
        if (it == null) {
            return Stream.empty();
        }
        return StreamSupport.stream(it.spliterator(), false);
    }

    private static <T> Stream<T> toStream0(T[] it) {
        if (it == null) {
            return Stream.empty();
        }
        // Arrays.spliterator knows the array length, so the resulting stream is sized.
        return StreamSupport.stream(Arrays.spliterator(it), false);
    }

    public static <T extends Comparable> T max(Iterable<? extends T> it) {
        // The raw Comparable::compareTo compares elements by their natural order.
        return max(it, Comparable::compareTo);
    }

    public static <T extends Comparable> T max(T[] it) {
        return max(it, Comparable::compareTo);
    }

    public static <T extends Comparable> T max(Stream<? extends T> it) {
        return max(it, Comparable::compareTo);
    }

    public static <T> T max(Iterable<T> it, Comparator<T> comparator) {
        return max(toStream(it), comparator);
    }

    public static <T> T max(T[] it, Comparator<T> comparator) {
        return max(toStream(it), comparator);
    }

    public static <T> T max(Stream<T> it, Comparator<T> comparator) {
        // An empty stream yields null; Stream.max throws NullPointerException if the maximum
        // element it selects is null.
        return it.max(comparator).orElse(null);
    }

    public static <T extends Comparable> T min(Iterable<? extends T> it) {
        return min(it, Comparable::compareTo);
    }

    public static <T extends Comparable> T min(T[] it) {
        return min(it, Comparable::compareTo);
    }

    public static <T extends Comparable> T min(Stream<? extends T> it) {
        return min(it, Comparable::compareTo);
    }

    public static <T> T min(Iterable<T> it, Comparator<T> comparator) {
        return min(toStream(it), comparator);
    }

    public static <T> T min(T[] it, Comparator<T> comparator) {
        return min(toStream(it), comparator);
    }

    public static <T> T min(Stream<T> it, Comparator<T> comparator) {
        // An empty stream yields null; Stream.min throws NullPointerException if the minimum
        // element it selects is null.
        return it.min(comparator).orElse(null);
    }

    /**
     * Reads one batch ahead: the constructor fills the first batch, and each next call returns the
     * prepared batch and fills the following one. With elements 1 to 5 and batchSize 2 it yields
     * [1,2], [3,4], [5], after which the prepared batch is empty and hasNext is false. A batchSize
     * of 0 fills nothing, so there are no batches.
     */
    public static class StreamSpliter<T> implements Iterator<List<T>> {

        public StreamSpliter(Stream<T> it, int batchSize) {
            // The source stream is turned into an iterator so elements are pulled one at a time,
            // only as batches are prepared.
            this.it = it.iterator();
            this.batchSize = batchSize;
            prepareNext();
        }

        private Iterator<T> it;

        private int batchSize;

        private List<T> batchList;

        @Override
        public boolean hasNext() {
            // An empty prepared batch means the source ran out, so hasNext depends only on what
            // prepareNext last collected.
            return batchList != null && !batchList.isEmpty();
        }

        private void prepareNext() {
            batchList = new ArrayList<>(batchSize);
            // Stops at batchSize or when the source ends, so only the last batch can be shorter
            // than batchSize.
            while (batchList.size() < batchSize && it.hasNext()) {
                batchList.add(it.next());
            }
        }

        @Override
        public List<T> next() {
            List<T> re = batchList;
            // The next batch is filled before returning, which pulls up to batchSize further
            // elements from the source during this call.
            prepareNext();
            return re;
        }
    }
}
