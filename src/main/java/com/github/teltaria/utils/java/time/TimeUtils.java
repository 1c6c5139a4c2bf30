/*
 * Converts, parses and classifies LocalTime values. Conversions from an Instant or a Date use the
 * zone of the system default clock, captured once when the class loads. tryParse walks
 * standardTimeFormatters in insertion order and returns the first success, while parse takes a
 * caller's pattern resolved through DateTimeUtils. The morning and afternoon checks read the AM/PM
 * field of a given time, or of the current time when none is passed.
 */
package com.github.teltaria.utils.java.time;

import com.github.teltaria.utils.java.datetime.DateTimeUtils;

import java.time.Clock;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class TimeUtils {

    /**
     * LinkedHashMap keeps insertion order, which is the order tryParse tries them: ISO_LOCAL_TIME,
     * ISO_OFFSET_TIME, then ISO_TIME. The map is public and mutable, so entries added later are
     * tried too.
     */
    public static final Map<String, DateTimeFormatter> standardTimeFormatters = new LinkedHashMap<>();

    static {
        standardTimeFormatters.put("ISO_LOCAL_TIME", DateTimeFormatter.ISO_LOCAL_TIME);
        standardTimeFormatters.put("ISO_OFFSET_TIME", DateTimeFormatter.ISO_OFFSET_TIME);
        standardTimeFormatters.put("ISO_TIME", DateTimeFormatter.ISO_TIME);
    }

    public static final Clock SYSTEM_DEFAULT_ZONE_CLOCK = Clock.systemDefaultZone();
    public static final Clock UTC_CLOCK = Clock.systemUTC();
    /**
     * Read once at class load, so a later change of the JVM default time zone is not seen here.
     */
    public static final ZoneId SYSTEM_DEFAULT_ZONE_ID = SYSTEM_DEFAULT_ZONE_CLOCK.getZone();
    public static final ZoneId UTC_ZONE_ID = UTC_CLOCK.getZone();

    /**
     * Obtains a {@code LocalTime} from a temporal object.
     * <p>
     * An {@code Instant} is converted in the system default zone; otherwise the
     * supported time fields are read, missing ones default to zero.
     *
     * @param temporal the temporal object to convert, not null
     * @return the local time, not null
     * @throws DateTimeException if unable to convert to a {@code LocalTime}
     */
    public static LocalTime from(TemporalAccessor temporal) {
        if (temporal instanceof LocalTime) {
            return (LocalTime) temporal;
        }
        if (temporal instanceof Instant) {
            return ((Instant) temporal).atZone(SYSTEM_DEFAULT_ZONE_ID).toLocalTime();
        }
        try {
            // A field the temporal lacks counts as zero, so a date-only value such as a LocalDate
            // yields midnight, and an OffsetTime of 10:15:30+02:00 yields 10:15:30 with the offset
            // dropped.
            int hour = temporal.isSupported(ChronoField.HOUR_OF_DAY) ? temporal.get(ChronoField.HOUR_OF_DAY) : 0;
            int minute = temporal.isSupported(ChronoField.MINUTE_OF_HOUR) ? temporal.get(ChronoField.MINUTE_OF_HOUR) : 0;
            int second = temporal.isSupported(ChronoField.SECOND_OF_MINUTE) ? temporal.get(ChronoField.SECOND_OF_MINUTE) : 0;
            // Example: a temporal with only MILLI_OF_SECOND = 250 gives nano 250 * 1_000_000 =
            // 250_000_000.
            int nano = temporal.isSupported(ChronoField.NANO_OF_SECOND) ? temporal.get(ChronoField.NANO_OF_SECOND) :
                    // fall back to milliseconds, scaled to nanoseconds
                    (temporal.isSupported(ChronoField.MILLI_OF_SECOND) ? temporal.get(ChronoField.MILLI_OF_SECOND) * 1_000_000 : 0);
            return LocalTime.of(hour, minute, second, nano);
        } catch (DateTimeException ex) {
            // Rewrapped so the message names the temporal and its type, with the original as
            // cause.
            throw new DateTimeException("Unable to obtain LocalDateTime from TemporalAccessor: " +
                    temporal + " of type " + temporal.getClass().getName(), ex);
        }
    }

    /**
     * create a LocalTime instance by java.util.Date
     */
    public static LocalTime from(Date date) {
        // Uses the same zone captured at class load as the Instant branch of from.
        return date.toInstant().atZone(SYSTEM_DEFAULT_ZONE_ID).toLocalTime();
    }

    public static LocalTime now() {
        return LocalTime.now();
    }

    public static LocalTime parse(String timeStr, String format) {
        DateTimeFormatter f = DateTimeUtils.getOrCreateDateTimeFormatter(format);
        return LocalTime.parse(timeStr, f);
    }

    public static LocalTime tryParse(String str) {
        TemporalAccessor t;
        // Example: "10:15+01:00" fails ISO_LOCAL_TIME on the trailing offset, then ISO_OFFSET_TIME
        // parses it and from keeps 10:15.
        for (DateTimeFormatter formatter : standardTimeFormatters.values()) {
            LocalTime dt;
            try {
                // Time-only text carries no date, so this Instant query throws and the catch below
                // reparses the text plainly; any Throwable is caught here.
                t = formatter.parse(str, Instant::from);
                dt = TimeUtils.from(t);
            } catch (Throwable e1) {
                try {
                    t = formatter.parse(str);
                    dt = TimeUtils.from(t);
                } catch (DateTimeParseException ignore) {
                    // Only a parse failure moves on; a DateTimeException thrown by from on this
                    // second try escapes tryParse.
                    continue; // 尝试下一个
                }
            }
            return dt;
        }
        // Reached only when every formatter in the map fails to parse the text.
        throw new TimeParseException("Unable to parse " + str + " to LocalTime");
    }

    public static boolean isMorning() {
        return isMorning(now());
    }

    public static boolean isMorning(Date d) {
        return isMorning(from(d));
    }

    /**
     * 判断是否是上午
     */
    public static boolean isMorning(LocalTime t) {
        // AMPM_OF_DAY is 0 from 00:00 to 11:59 and 1 from 12:00 on, so 12:00 counts as afternoon
        // and 00:30 as morning.
        return t.get(ChronoField.AMPM_OF_DAY) == 0;
    }

    public static boolean isAfternoon() {
        return isAfternoon(now());
    }

    public static boolean isAfternoon(Date d) {
        return isAfternoon(from(d));
    }

    /**
     * 判断是否是下午
     */
    public static boolean isAfternoon(LocalTime t) {
        return t.get(ChronoField.AMPM_OF_DAY) == 1;
    }

}
