package com.github.teltaria.utils.java.map;

import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class MapUtilsTest {

    private static Map<String, Integer> abc() {
        Map<String, Integer> map = new HashMap<>();
        map.put("a", 1);
        map.put("b", 2);
        map.put("c", 1);
        return map;
    }

    @Test
    void reverseMergesOrRejectsDuplicateValues() {
        assertThrows(IllegalStateException.class, () -> MapUtils.reverse(abc()));
        Map<Integer, String> reversed = MapUtils.reverse(abc(), (older, newer) -> older.compareTo(newer) < 0 ? older : newer);
        assertEquals("a", reversed.get(1));
        assertEquals("b", reversed.get(2));
    }

    @Test
    void computeRejectsADuplicateKey() {
        assertThrows(IllegalStateException.class, () -> MapUtils.computeKey(abc(), (k, v) -> v));
        assertEquals(Map.of("A", 1, "B", 2, "C", 1), MapUtils.computeKey(abc(), (k, v) -> k.toUpperCase()));
    }

    @Test
    void extractsAndRemoves() {
        assertEquals(Map.of("a", 1), MapUtils.extract(abc(), Arrays.asList("a", "z")));
        Map<String, Integer> map = abc();
        MapUtils.removeIf(map, (k, v) -> v == 1);
        assertEquals(Map.of("b", 2), map);
        assertEquals(Map.of(1, Map.of("a", 1, "c", 1), 2, Map.of("b", 2)), MapUtils.groupBy(abc(), (k, v) -> v));
    }
}
