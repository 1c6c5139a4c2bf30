/*
 * Checks UnsafeUtils field access through an offset taken from a reflected field. It covers a
 * plain get and put, and a compare-and-swap that writes only when the expected value matches. It
 * also checks that allocateInstance creates an object without running its constructor or field
 * initializers.
 */
package com.github.teltaria.utils.java.unsafe;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UnsafeUtilsTest {

    static class Holder {
        int count = 5;
        String name = "set by constructor";
    }

    @Test
    void readsWritesAndSwapsAField() throws Exception {
        Holder holder = new Holder();
        long offset = UnsafeUtils.objectFieldOffset(Holder.class.getDeclaredField("count"));
        assertEquals(5, UnsafeUtils.getInt(holder, offset));
        UnsafeUtils.putInt(holder, offset, 7);
        assertEquals(7, holder.count);
        // The field now holds 7, so a swap expecting 5 fails and leaves it unchanged.
        assertFalse(UnsafeUtils.compareAndSwapInt(holder, offset, 5, 9));
        assertTrue(UnsafeUtils.compareAndSwapInt(holder, offset, 7, 9));
        assertEquals(9, holder.count);
    }

    @Test
    void allocateInstanceRunsNoConstructor() throws Exception {
        Holder holder = UnsafeUtils.allocateInstance(Holder.class);
        // With no initializers run, the fields keep their defaults, 0 and null, instead of 5 and
        // the constructor text.
        assertEquals(0, holder.count);
        assertNull(holder.name);
    }
}
