package com.github.teltaria.utils.java.datetime;

import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DateTimeUtils {

    /**
     * One formatter per pattern. DateTimeFormatter is immutable, so one instance serves all threads.
     */
    private static final Map<String, DateTimeFormatter> formatters = new ConcurrentHashMap<>();

    public static DateTimeFormatter getOrCreateDateTimeFormatter(String pattern) {
        return formatters.computeIfAbsent(pattern, DateTimeFormatter::ofPattern);
    }
}
