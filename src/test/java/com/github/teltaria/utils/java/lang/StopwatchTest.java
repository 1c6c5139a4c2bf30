/*
 * Checks that a Stopwatch logs starts and stops with its name and step, and that each stop reports
 * a cost for the step, including a step that was never started.
 */
package com.github.teltaria.utils.java.lang;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StopwatchTest {

    @Test
    void logsStartsAndStopsWithTheirCost() throws Exception {
        List<String> log = new ArrayList<>();
        long[] costs = new long[2];
        Stopwatch watch = Stopwatch.create("watch");
        Thread.sleep(30);
        watch.startAndLog((name, step, now) -> log.add("start " + name + " " + step), "load");
        Thread.sleep(20);
        watch.stopAndLog((name, step, now, cost) -> {
            log.add("stop " + name + " " + step);
            // log.size() - 2 sends the first stop's cost to slot 0 and the second's to slot 1,
            // because one start line is already in the log.
            costs[log.size() - 2] = cost;
        }, "load", "never started");
        assertEquals(Arrays.asList("start watch load", "stop watch load", "stop watch never started"), log);
        // The "load" step spans the 20 ms sleep, while the unstarted step also covers the earlier
        // 30 ms, so its cost must be larger and at least 50.
        assertTrue(costs[0] >= 20 && costs[0] < costs[1], Arrays.toString(costs));
        assertTrue(costs[1] >= 50, Arrays.toString(costs));
    }
}
