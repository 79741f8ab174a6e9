/*
 * Turns numbers, durations and timestamps into display strings, mostly Chinese text. The shared
 * DecimalFormat instances have their rounding mode set to DOWN on each call before formatting, so
 * values are truncated rather than rounded. Duration methods pick a layout by comparing against
 * thresholds built from the millisecond constants. Relative-time methods measure against the
 * current clock and hand older dates to TimeUtils for the final date text.
 */
package app.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {

    public static final int MILLIS_PER_MINUTE = 60 * 1000;
    /**
     * 300,000 ms, used as the "just now" window, which formatRecentTime and formatTodayTime apply
     * to the absolute difference, so timestamps up to five minutes in the future count too.
     */
    public static final int MILLIS_PER_FIVE_MINUTES = 300 * 1000;
    public static final int MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    /**
     * 86,400,000 ms, which still fits in an int.
     */
    public static final int MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    /**
     * A tab, not a space, separates date from time; the pattern uses the default time zone.
     */
    public static final SimpleDateFormat
            DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd\tHH:mm:ss");
    public static final DecimalFormat
            INTEGER_FORMAT = new DecimalFormat("0");
    public static final DecimalFormat
            ONE_DECIMAL_FORMAT = new DecimalFormat("0.0");
    public static final DecimalFormat
            TWO_DECIMAL_FORMAT = new DecimalFormat("0.00");


    /**
     * Only values below 10 get a leading zero; 125 stays "125", so hour fields can grow past two
     * digits.
     */
    public static String padZero(long value) {
        return value < 10 ? ("0" + value) : Long.toString(value);
    }

    /**
     * 将Integer数组转为int数组
     */
    public static int[] toIntArray(Integer[] integers) {
        // Each element is unboxed, so a null element throws NullPointerException.
        int[] ret = new int[integers.length];
        for (int i = 0; i < integers.length; i++) {
            ret[i] = integers[i].intValue();
        }
        return ret;
    }

    /**
     * 格式化时间,格式：yyyy-MM-dd	HH:mm:ss
     */
    public static String formatDateTime(long time) {
        return DATE_TIME_FORMAT.format(new Date(time));
    }

    /**
     * 格式化int
     */
    public static String formatInteger(double value) {
        DecimalFormat format = FormatUtils.INTEGER_FORMAT;
        // DOWN truncates toward zero: 9.99 gives "9" and -1.5 gives "-1".
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(value);
    }

    /**
     * 格式化一位小数
     */
    public static String formatOneDecimal(double value) {
        // The rounding mode is reset on the shared instance before every format, so 1.19 gives
        // "1.1".
        FormatUtils.ONE_DECIMAL_FORMAT.setRoundingMode(RoundingMode.DOWN);
        return FormatUtils.ONE_DECIMAL_FORMAT.format(value);
    }

    /**
     * 格式化两位小数
     */
    public static String formatTwoDecimals(double value) {
        // Truncates to two places, for example 2.349 gives "2.34".
        FormatUtils.TWO_DECIMAL_FORMAT.setRoundingMode(RoundingMode.DOWN);
        return FormatUtils.TWO_DECIMAL_FORMAT.format(value);
    }

    /**
     * Caption of a 1 to 5 star rating; empty for any other value.
     */
    public static String getRatingText(int star) {
        switch (star) {
            case 1:
                return "不满意";
            case 2:
                return "不太满意";
            case 3:
                return "一般";
            case 4:
                return "满意";
            case 5:
                return "超赞，非常满意";
            default:
                return "";
        }
    }

    /**
     * 格式化万以上的数值，1.1万
     */
    public static String formatCountWan(long value) {
        // Values below 10,000, negatives included, print as plain digits; 12,345 becomes 1.2345
        // and prints "1.2万", and 19,999 prints "1.9万" because of truncation.
        if (10000 > value) {
            return Long.toString(value);
        } else {
            return FormatUtils.formatOneDecimal(value / 10000d) + "万";
        }
    }

    /**
     * 格式化千以上的数值，1.1k
     */
    public static String formatCountK(long value) {
        // 1,999 becomes 1.999 and prints "1.9k" because of truncation.
        if (1000 > value) {
            return Long.toString(value);
        } else {
            return FormatUtils.formatOneDecimal(value / 1000d) + "k";
        }
    }

    /**
     * 格式化时间长度
     */
    public static String formatDuration(long durationMillis) {
        // Layout is mm:ss below one hour and hh:mm:ss from one hour on; 3,725,000 ms gives
        // "01:02:05".
        if (durationMillis < 1000) {
            return "00:00";
        }
        if (durationMillis < MILLIS_PER_MINUTE) {
            return "00:" + padZero(durationMillis / 1000);
        }
        if (durationMillis < MILLIS_PER_HOUR) {
            return padZero(durationMillis / MILLIS_PER_MINUTE)
                    + ":"
                    + padZero(durationMillis / 1000 % 60);
        }
        return padZero(durationMillis / MILLIS_PER_HOUR)
                + ":"
                + padZero(durationMillis / MILLIS_PER_MINUTE % 60)
                + ":"
                + padZero(durationMillis / 1000 % 60);
    }

    /**
     * 格式化相对时间 x分钟前，x小时前，刚刚
     */
    public static String formatRelativeTime(long time) {
        // t is elapsed seconds cut down to whole minutes: 150,000 ms gives 2 minutes, that is 120
        // s, then "2分钟前". A month counts as 30 days and a year as 360 days, and a future time
        // gives a negative t, which reads "刚刚".
        long t = (System.currentTimeMillis() - time) / MILLIS_PER_MINUTE * 60;
        if (t < 60) {
            return "刚刚";
        }
        if (t < 3600) {
            return t / 60 + "分钟前";
        }
        if (t < 3600 * 24) {
            return t / 60 / 60 + "小时前";
        }
        if (t < 3600 * 24 * 30) {
            return t / 60 / 60 / 24 + "天前";
        }
        if (t < 3600 * 24 * 30 * 12) {
            return t / 60 / 60 / 24 / 30 + "个月前";
        }
        return t / 60 / 60 / 24 / 30 / 12 + "年前";
    }

    /**
     * 格式化相对时间 刚刚，x分钟前，x小时内，昨天，日期
     */
    public static String formatRelativeDate(long time) {
        // Same truncation as formatRelativeTime; anything from 24 to 48 hours old reads "昨天",
        // whatever calendar day it fell on.
        long ts = System.currentTimeMillis();
        long t = (ts - time) / MILLIS_PER_MINUTE * 60;
        if (t < 60) {
            return "刚刚";
        }
        if (t < 3600) {
            return t / 60 + "分钟前";
        }
        if (t < 3600 * 24) {
            return t / 60 / 60 + "小时内";
        }
        if (t < 3600 * 48) {
            return "昨天";
        }
        // When both timestamps fall in the same calendar year, only month and day are shown.
        if (new SimpleDateFormat("yyyy").format(new Date(time)).equals(new SimpleDateFormat("yyyy").format(new Date(ts)))) {
            return TimeUtils.formatMonthDay(time);
        }
        return TimeUtils.formatFullDate(time);
    }

    /**
     * 格式化时长 1分钟,x分钟，x小时x分钟,x天x小时x分钟
     */
    public static String formatDurationCn(long durationMillis) {
        // Anything under one minute, zero and negatives included, reads "1分钟"; 90,061,000 ms gives
        // 1天1小时1分钟.
        if (durationMillis < MILLIS_PER_MINUTE) {
            return "1分钟";
        }
        if (durationMillis < MILLIS_PER_HOUR) {
            return durationMillis / MILLIS_PER_MINUTE
                    + "分钟";
        }
        if (durationMillis < MILLIS_PER_DAY) {
            return durationMillis / MILLIS_PER_HOUR
                    + "小时"
                    + durationMillis / MILLIS_PER_MINUTE % 60
                    + "分钟";
        }
        return durationMillis / MILLIS_PER_DAY
                + "天"
                + durationMillis / MILLIS_PER_HOUR % 24
                + "小时"
                + durationMillis / MILLIS_PER_MINUTE % 60
                + "分钟";
    }

    /**
     * 格式化时长 0小时0分
     */
    public static String formatHoursMinutes(long durationMillis) {
        // Seconds appear only below one minute; under an hour 125,000 ms gives "00小时02分" and
        // seconds are dropped.
        if (durationMillis < 1000) {
            return "00小时00分";
        }
        if (durationMillis < MILLIS_PER_MINUTE) {
            return "00小时00分" + padZero(durationMillis / 1000) + "秒";
        }
        if (durationMillis < MILLIS_PER_HOUR) {
            return "00小时" + padZero(durationMillis / MILLIS_PER_MINUTE) + "分";
        }
        return padZero(durationMillis / MILLIS_PER_HOUR)
                + "小时"
                + padZero(durationMillis / MILLIS_PER_MINUTE % 60)
                + "分";
    }

    /**
     * 格式化时间长度
     */
    public static String formatDurationClock(long durationMillis) {
        // Always three clock fields, so 59,000 ms gives "00:00:59".
        if (durationMillis < 1000) {
            return "00:00:00";
        }
        if (durationMillis < MILLIS_PER_MINUTE) {
            return "00:00:" + padZero(durationMillis / 1000);
        }
        if (durationMillis < MILLIS_PER_HOUR) {
            return "00:"
                    + padZero(durationMillis / MILLIS_PER_MINUTE)
                    + ":"
                    + padZero(durationMillis / 1000 % 60);
        }
        return padZero(durationMillis / MILLIS_PER_HOUR)
                + ":"
                + padZero(durationMillis / MILLIS_PER_MINUTE % 60)
                + ":"
                + padZero(durationMillis / 1000 % 60);
    }

    /**
     * 当天显示具体时间，昨天显示"昨天"加时间，此外显示完整日期
     */
    public static String formatRecentTime(long ts) {
        // A positive delta means ts is in the past; only past timestamps between five and sixty
        // minutes old get the minutes-ago text.
        long delta = new Date().getTime() - ts;
        if (Math.abs(delta) <= MILLIS_PER_FIVE_MINUTES) {
            return "刚刚";
        } else if (delta > 0 && delta < MILLIS_PER_HOUR) {
            return String.format(Locale.getDefault(),"%d分钟前", delta / MILLIS_PER_MINUTE);
        }

        // Truncates the current local time to today's midnight, which is the boundary for the
        // today and yesterday checks.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long today = calendar.getTimeInMillis();
        calendar.clear();

        if (ts >= today) {
            // %tR prints a 24-hour HH:mm from the millisecond value.
            return String.format("%tR", ts);
        } else if (ts >= today - MILLIS_PER_DAY) {
            return String.format("昨天 %tR", ts);
        }
        return TimeUtils.formatDateTimeWithYear(ts);
    }

    /**
     * 当天显示"今天"加时间，昨天显示"昨天"加时间，此外显示日期
     */
    public static String formatTodayTime(long ts){
        // Same branching as formatRecentTime, except today's times get a "今天" prefix and older
        // dates use month and day only.
        long delta = new Date().getTime() - ts;
        if (Math.abs(delta) <= MILLIS_PER_FIVE_MINUTES) {
            return "刚刚";
        } else if (delta > 0 && delta < MILLIS_PER_HOUR) {
            return String.format(Locale.getDefault(),"%d分钟前", delta / MILLIS_PER_MINUTE);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long today = calendar.getTimeInMillis();
        calendar.clear();

        if (ts >= today) {
            return String.format("今天 %tR", ts);
        } else if (ts >= today - MILLIS_PER_DAY) {
            return String.format("昨天 %tR", ts);
        }
        return TimeUtils.formatMonthDay(ts);
    }
}
