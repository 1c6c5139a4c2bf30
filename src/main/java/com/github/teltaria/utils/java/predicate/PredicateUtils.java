package com.github.teltaria.utils.java.predicate;

import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

public class PredicateUtils {

    /**
     * The predicate is true only the first time a key is seen. Its set is shared by every use of
     * this instance, so reusing it keeps the keys from earlier runs.
     */
    public static  <T, R> Predicate<T> distinctBy(Function<T, R> mappper) {
        ConcurrentHashMap.KeySetView<Object, Boolean> set = ConcurrentHashMap.newKeySet();
        // wrapped so that a null key does not fail the concurrent set
        return item -> set.add(Optional.ofNullable(mappper.apply(item)));
    }

}
