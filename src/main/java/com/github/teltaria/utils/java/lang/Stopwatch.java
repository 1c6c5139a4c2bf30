/*
 * Measures elapsed wall-clock milliseconds for named steps, relative to the time of creation or of
 * the last reset. Starting a step appends its name to steps and stores its start time in timeMap;
 * stopping a step writes the stop time there and hands the cost to a logger. The plain start and
 * stop methods pass no-op loggers, the AndLog variants print to standard output, and callers may
 * supply their own loggers. A step stopped without being started is timed from the stopwatch's own
 * start, and reset discards all steps and restarts that base time.
 */
package com.github.teltaria.utils.java.lang;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代码耗时桩
 */
public class Stopwatch {
    private final String name;
    private long start;
    private final List<String> steps = new ArrayList<>();
    /**
     * Each array holds {start ms, stop ms}; the stop slot stays 0 until the step is stopped.
     */
    private final Map<String, long[]> timeMap = new HashMap<>();
    /**
     * The stopwatch name is received but not printed; only the step, the timestamp and the cost
     * appear.
     */
    private static final StopLogger soutStopLogger = (name, step, now, cost) -> System.out.println(String.format("stopwatch: %s stop at %s. cost %s ms.",
            step, now, cost));
    private static final StopLogger noopStopLogger = (name, step, now, cost) -> {
    };
    private static final StartLogger soutStartLogger = (name, step, now) -> System.out.println(String.format("stopwatch: %s start at %s.",
            step, now));
    private static final StartLogger noopStartLogger = (name, step, now) -> {
    };

    private Stopwatch(String name) {
        this.name = name;
        this.start = System.currentTimeMillis();
    }

    public static Stopwatch create(String name) {
        return new Stopwatch(name);
    }

    public static Stopwatch create() {
        return new Stopwatch("stopwatch");
    }

    public Stopwatch start(String... steps) {
        return this.startAndLog(noopStartLogger, steps);
    }

    public Stopwatch startAndLog(String... steps) {
        return this.startAndLog(soutStartLogger, steps);
    }

    public Stopwatch startAndLog(StartLogger logger, String... steps) {
        // Null or empty input returns at once, without reading the clock or touching state.
        if (steps == null || steps.length == 0) {
            return this;
        }
        // All steps in one call share this timestamp. Starting a name again overwrites its times,
        // but steps gains another entry, so the list can repeat a name.
        long now = System.currentTimeMillis();
        for (String step : steps) {
            this.steps.add(step);
            this.timeMap.put(step, new long[]{now, 0});
            logger.log(this.name, step, now);
        }
        return this;
    }

    public Stopwatch stop(String... steps) {
        return this.stopAndLog(noopStopLogger, steps);
    }

    public Stopwatch stopAndLog(String... steps) {
        return this.stopAndLog(soutStopLogger, steps);
    }

    public Stopwatch stopAndLog(StopLogger logger, String... steps) {
        if (steps == null || steps.length == 0) {
            return this;
        }
        long now = System.currentTimeMillis();
        for (String step : steps) {
            // Example: created at 1000 and stopping never-started step "a" at 1500 gives cost 500.
            // Stopping does not remove the entry, so a later stop is still measured from the same
            // start.
            long[] timeArr = this.timeMap.computeIfAbsent(step, k -> new long[]{this.start, 0});
            timeArr[1] = now;
            logger.log(this.name, step, now, now - timeArr[0]);
        }
        return this;
    }

    public void reset() {
        this.start = System.currentTimeMillis();
        this.steps.clear();
        this.timeMap.clear();
    }

    public long getTime() {
        return System.currentTimeMillis() - this.start;
    }

    public interface StartLogger {
        void log(String name, String step, long now);
    }

    public interface StopLogger {
        void log(String name, String step, long now, long cost);
    }

    @Override
    public String toString() {
        return "Stopwatch(name=" + this.getName() + ", start=" + this.start + ", steps=" + this.steps + ", timeMap=" + this.timeMap + ")";
    }

    public String getName() {
        return this.name;
    }
}
