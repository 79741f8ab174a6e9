package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations as text. Timestamps are in milliseconds, durations in seconds.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 when it does not parse. */
    public static long parseTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static long formatDateTime(String time) {
        return parseTime(time);
    }

    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** The date part of a "yyyy-MM-dd HH:mm:ss" text, or the text itself. */
    public static String formatDate(String time) {
        long millis = parseTime(time);
        return millis == 0 ? time : formatDate(millis);
    }

    public static String formatFullDate(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String formatDateTimeWithYear(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String formatMonthDay(long millis) {
        return format("MM-dd HH:mm", millis);
    }

    /** Day of the year, "1" to "366". */
    public static String formatDayOfYear(long millis) {
        return format("D", millis);
    }

    public static String formatTime(long millis) {
        return formatDate(millis);
    }

    public static String formatReleaseDate(long millis) {
        return format("yyyy.MM", millis);
    }

    /** "yyyy.MM-yyyy.MM", the end being "至今" when showEndNow. */
    public static String formatWorkPeriod(long start, long end, boolean showEndNow) {
        return format("yyyy.MM", start) + "-" + (showEndNow ? "至今" : format("yyyy.MM", end));
    }

    /** Seconds as "mm:ss", or "HH:mm:ss" from an hour on. */
    public static String formatDuration(int seconds) {
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    public static String formatSeconds(int seconds) {
        return formatDuration(seconds);
    }

    public static String timeFormat(int seconds) {
        return formatDuration(seconds);
    }

    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentYear() {
        return currentYear();
    }
}
