package com.github.teltaria.utils.java.date;

import com.github.teltaria.utils.java.datetime.DateTimeUtils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoField;

public class DateUtils {

    public static LocalDate parse(String dateStr, String format) {
        // The whole string must match the pattern, and a day the month lacks is refused. STRICT
        // needs an era to read a "yyyy" year, so the era defaults to CE.
        DateTimeFormatter f = new DateTimeFormatterBuilder()
                .append(DateTimeUtils.getOrCreateDateTimeFormatter(format))
                .parseDefaulting(ChronoField.ERA, 1)
                .toFormatter()
                .withResolverStyle(ResolverStyle.STRICT);
        return LocalDate.parse(dateStr, f);
    }
}
