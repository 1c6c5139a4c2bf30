package com.github.teltaria.utils.java.date;

import com.github.teltaria.utils.java.datetime.DateTimeUtils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class DateUtils {

    public static LocalDate parse(String dateStr, String format) {
        // The whole string must match the pattern.
        DateTimeFormatter f = DateTimeUtils.getOrCreateDateTimeFormatter(format);
        return LocalDate.parse(dateStr, f);
    }
}
