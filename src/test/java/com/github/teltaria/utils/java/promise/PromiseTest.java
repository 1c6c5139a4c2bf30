package com.github.teltaria.utils.java.promise;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PromiseTest {

    @Test
    void chainPassesThroughThenCatchAndFinally() throws Exception {
        List<String> log = new ArrayList<>();
        Promise p = new Promise();
        Promise end = p.then(v -> {
            log.add("then " + v);
            throw new IllegalStateException("bad " + v);
        }).catch_(e -> "recovered " + ((Throwable) e).getMessage())
                .finally_(() -> log.add("finally"));
        p.resolve(1);
        end.await(1000);
        assertTrue(end.isResolved());
        assertEquals("recovered bad 1", end.getResolvedObject());
        assertEquals(Arrays.asList("then 1", "finally"), log);
    }

    @Test
    void allKeepsArgumentOrderAndTakesTheFirstRejection() {
        Promise a = new Promise();
        Promise b = new Promise();
        Promise all = Promise.all(a, b);
        b.resolve("b");
        assertTrue(all.isPending());
        a.resolve("a");
        assertArrayEquals(new Object[]{"a", "b"}, all.getResolvedObject());

        Promise c = new Promise();
        Promise rejected = Promise.all(c, new Promise());
        c.reject("no");
        assertTrue(rejected.isRejected());
        assertEquals("no", rejected.getRejectedObject());
    }
}
