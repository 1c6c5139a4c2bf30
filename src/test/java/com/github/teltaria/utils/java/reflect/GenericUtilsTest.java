package com.github.teltaria.utils.java.reflect;

import org.junit.jupiter.api.Test;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GenericUtilsTest {

    static class StringKeyMap<V> extends HashMap<String, V> {
    }

    static class IntMap extends StringKeyMap<Integer> {
    }

    static class SwappedMap<K, V> extends HashMap<V, K> {
    }

    @Test
    void resolvesTheArgumentsOfASuperinterface() {
        ParameterizedType type = GenericUtils.getGenericSuperclass(IntMap.class, Map.class);
        assertEquals(Map.class, type.getRawType());
        assertArrayEquals(new Type[]{String.class, Integer.class}, type.getActualTypeArguments());
    }

    @Test
    void leavesAnUnboundVariable() {
        Type[] args = GenericUtils.getGenericSuperclass(StringKeyMap.class, Map.class).getActualTypeArguments();
        assertEquals(String.class, args[0]);
        assertTrue(args[1] instanceof TypeVariable);
        assertEquals("V", ((TypeVariable<?>) args[1]).getName());
    }

    @Test
    void keepsSwappedVariablesApart() {
        Type[] args = GenericUtils.getGenericSuperclass(SwappedMap.class, Map.class).getActualTypeArguments();
        assertEquals("V", ((TypeVariable<?>) args[0]).getName());
        assertEquals("K", ((TypeVariable<?>) args[1]).getName());
    }
}
