/*
 * Tests a UidGenerator built from its default builder. Two threads draw 10,000 ids each from one
 * shared generator and must get 20,000 distinct values, with each thread's ids strictly
 * increasing. parseUID must report the worker id given to the builder and a time within a second
 * of now.
 */
package com.github.teltaria.utils.java.uid;

import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.time.Instant;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UidGeneratorTest {

    @Test
    void idsFromTwoThreadsAreDistinctAndIncreasing() throws Exception {
        UidGenerator generator = UidGenerator.defaultUidGeneratorBuilder().workerId(3).build();
        // Each thread fills only its own row; join then makes those writes visible to the checking
        // thread.
        long[][] ids = new long[2][10_000];
        Thread[] threads = new Thread[2];
        for (int t = 0; t < 2; t++) {
            long[] mine = ids[t];
            threads[t] = new Thread(() -> {
                try {
                    for (int i = 0; i < mine.length; i++) {
                        mine[i] = generator.getUID();
                    }
                } catch (UidGenerateException e) {
                    // getUID throws a checked exception that a Runnable cannot pass on, so it is
                    // wrapped.
                    throw new IllegalStateException(e);
                }
            });
            threads[t].start();
        }
        Set<Long> all = new HashSet<>();
        for (int t = 0; t < 2; t++) {
            threads[t].join();
            for (int i = 0; i < ids[t].length; i++) {
                // Order is checked only within one thread, since ids from the two threads
                // interleave.
                assertTrue(i == 0 || ids[t][i] > ids[t][i - 1]);
                all.add(ids[t][i]);
            }
        }
        // A set of exactly 20,000 means no id was produced twice across the threads.
        assertEquals(20_000, all.size());
    }

    @Test
    void parseUIDNamesTheWorkerAndTime() throws Exception {
        UidGenerator generator = UidGenerator.defaultUidGeneratorBuilder().workerId(42).build();
        String text = generator.parseUID(generator.getUID());
        // Group 1 captures the time text, read by Instant.parse, and group 2 captures the decimal
        // worker id.
        Matcher m = Pattern.compile("time=(\\S+), workerId=(\\d+)").matcher(text);
        assertTrue(m.find(), text);
        assertEquals("42", m.group(2));
        // abs lets the decoded time lie slightly before or after now.
        assertTrue(Duration.between(Instant.parse(m.group(1)), Instant.now()).abs().toMillis() < 1000, text);
    }
}
