/*
 * Turns counts, durations and timestamps into display strings. Count helpers divide by 10000 or
 * 1000 and truncate to one decimal through shared DecimalFormat instances set to round down;
 * duration helpers split milliseconds into hours, minutes and seconds and zero-pad them with
 * complete. Relative-time helpers measure the gap from the current clock and fall back to calendar
 * dates or TimeUtils formatters for older moments. All members are static, and the only state is
 * the shared formatter objects.
 */
package com.quanevan.qingshuo.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 主要做一些格式化的工具类
 */
public class FormatUtils {

    /**
     * Millisecond lengths of a day, an hour, a minute and five minutes; only
     * milliseconds_of_1minute is read here, by formatTime2 and formatTime3.
     */
    public static final int milliseconds_of_1day = 86400000;
    public static final int milliseconds_of_1hour = 3600000;
    public static final int milliseconds_of_1minute = 60000;
    public static final int milliseconds_of_5minute = 300000;

    /**
     * 对整形数组进行处理
     * @param integers 整数数组
     * @return 格式化后的数组
     */
    public static int[] convert(Integer[] integers){
        // Unboxes element by element; a null element throws NullPointerException, as does a null
        // array on its length.
        int[] result = new int[integers.length];
        for (int i = 0; i < integers.length; i++) {
            result[i] = integers[i].intValue();
        }
        return result;
    }

    // 传入数 大于10000 格式化返回
    public static String formatTenThousand(long number){
        if (10000 > number){
            return Long.toString(number);
        }
        // Divides first, then truncates to one decimal, e.g. 123456 gives "12.3万" and exactly
        // 10000 gives "1.0万".
        return formatKeepOne((double) number / 10000) + "万";
    }

    // 传入数 大于1000 格式化返回
    public static String formatThousand(long number){
        if (1000 > number){
            return Long.toString(number);
        }
        // e.g. 1999 gives "1.9k", because formatKeepOne truncates rather than rounds.
        return formatKeepOne((double) number / 1000) + "k";
    }

    /**
     * Shared formatters; each format method sets RoundingMode.DOWN before use, so digits are cut
     * toward zero, e.g. 2.99 gives "2" with dfNull and "2.9" with dfOne, and -1.57 gives "-1.5"
     * with dfOne.
     */
    private static final DecimalFormat dfNull = new DecimalFormat("0");
    private static final DecimalFormat dfOne = new DecimalFormat("0.0");
    private static final DecimalFormat dfTwo = new DecimalFormat("0.00");

    // 格式化浮点为整型：不四舍五入
    public static String formatKeepNull(double number){
        dfNull.setRoundingMode(RoundingMode.DOWN);
        return dfNull.format(number);
    }

    // 格式化浮点为保留一位小数 ：不四舍五入
    public static String formatKeepOne(double number){
        dfOne.setRoundingMode(RoundingMode.DOWN);
        return dfOne.format(number);
    }

    // 格式化浮点为保留两位小数: 不四舍五入
    public static String formatKeepTwo(double number){
        dfTwo.setRoundingMode(RoundingMode.DOWN);
        return dfTwo.format(number);
    }

    /**
     * 根据时间长度来转化相应的字符串：如果是小时都是使用 ：
     * 长度不到一秒，返回 00:00
     * @param duration 时长毫秒
     */
    public static String formatTime(long duration) {
        // Below one second, negatives included, shows 00:00; under an hour shows mm:ss, otherwise
        // hh:mm:ss, e.g. 65000 gives "01:05" and 3725000 gives "01:02:05".
        if (duration < 1000) {
            return "00:00";
        } else if (duration < 1000 * 60) {
            return "00:" + complete(duration / 1000);
        } else if (duration < 1000 * 3600) {
            return complete(duration / (1000 * 60)) + ":" + complete(duration / 1000 % 60);
        } else {
            return complete(duration / (1000 * 3600)) + ":" + complete(duration / (1000 * 60) % 60) + ":" + complete(duration / 1000 % 60);
        }
    }

    /**
     * 根据时间长度来转化相应的字符串：如果是小时都是使用 ：
     * 长度不到一秒，返回 00:00:00
     * @param duration 时长毫秒
     */
    public static String formatTimeFully(long duration) {
        // Same cut-offs as formatTime but always three fields, e.g. 65000 gives "00:01:05"; hours
        // past 99 print in full, e.g. 360000000 gives "100:00:00".
        if (duration < 1000) {
            return "00:00:00";
        } else if (duration < 1000 * 60) {
            return "00:00:" + complete(duration / 1000);
        } else if (duration < 1000 * 3600) {
            return "00:" + complete(duration / (1000 * 60)) + ":" + complete(duration / 1000 % 60);
        } else {
            return complete(duration / (1000 * 3600)) + ":" + complete(duration / (1000 * 60) % 60) + ":" + complete(duration / 1000 % 60);
        }
    }

    // 中文格式的时间：传入毫秒
    public static String formatTimeByChinese(long duration) {
        // Anything under a minute, negatives included, reads 1分钟; past a day it shows days,
        // leftover hours and minutes, e.g. 90061000 gives "1天1小时1分钟".
        if (duration < 1000 * 60) {
            return "1分钟";
        } else if (duration < 1000 * 3600) {
            return (duration / (1000 * 60)) + "分钟";
        } else if (duration < 1000 * 3600 * 24) {
            return (duration / (1000 * 3600)) + "小时" + (duration / (1000 * 60) % 60) + "分钟";
        } else {
            return (duration / (1000 * 3600 * 24)) + "天" + (duration / (1000 * 3600) % 24) + "小时" + (duration / (1000 * 60) % 60) + "分钟";
        }
    }

    /**
     * Shared formatter with a tab between date and time, using the default locale and time zone.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd\tHH:mm:ss");

    //根据传入的毫秒格式化时间
    public static String formatDate(long time) {
        return sdf.format(new Date(time));
    }

    private static String complete(long number) {
        // Pads only single digits; values of 10 or more, and negatives, print as they are.
        return number < 10 ? ("0" + number) : (Long.toString(number));
    }

    /**
     * 根据时间差，格式化为刚刚、分钟前、今天、昨天或日期
     */
    public static String getTimeSpanByNowConversation(long millis) {
        long deltaTime = new Date().getTime() - millis;
        int secondInMillis = 1000;
        int minuteInMillis = secondInMillis * 60;
        int hourInMillis = minuteInMillis * 60;

        // Within five minutes either side of now reads 刚刚; a past time under an hour reads whole
        // minutes, e.g. 20.5 minutes ago gives "20分钟前".
        if (Math.abs(deltaTime) <= secondInMillis * 5 * 60) {
            return "刚刚";
        }else if (deltaTime > 0 && deltaTime < hourInMillis) {
            return String.format(Locale.getDefault(), "%d分钟前", deltaTime / minuteInMillis);
        }else {
            // Other cases compare with local midnight today: times from then on read "今天HH:mm",
            // times in the 24 hours before it read "昨天 HH:mm", and older ones read yyyy-MM-dd; a
            // future time over five minutes ahead also lands in the today branch.
            Calendar sDate = Calendar.getInstance();
            sDate.set(Calendar.HOUR_OF_DAY, 0);
            sDate.set(Calendar.SECOND, 0);
            sDate.set(Calendar.MINUTE, 0);
            sDate.set(Calendar.MILLISECOND, 0);
            long today = sDate.getTimeInMillis();
            sDate.clear();
            if (millis >= today) {
                return String.format("今天%tR", millis);
            } else if (millis >= today - secondInMillis * 60 * 60 * 24) {
                return String.format("昨天 %tR", millis);
            } else {
                return String.format("%tF", millis);
            }
        }
    }

    /**
     * 根据时间差，格式化刚刚 分钟 小时 天
     */
    public static String getTimeSpanByNow(long millis) {
        long deltaTime = new Date().getTime() - millis;
        int secondInMillis = 1000;
        int minuteInMillis = secondInMillis * 60;
        int hourInMillis = minuteInMillis * 60;

        if (Math.abs(deltaTime) <= secondInMillis * 5 * 60) {
            return "刚刚";
        }else if (deltaTime > 0 && deltaTime < hourInMillis) {
            return String.format(Locale.getDefault(), "%d分钟前", deltaTime / minuteInMillis);
        }else {
            // Same cut-offs as getTimeSpanByNowConversation, but today's times show a bare HH:mm
            // and older ones go to TimeUtils.formatYYYYMMddHHmmCN.
            Calendar sDate = Calendar.getInstance();
            sDate.set(Calendar.HOUR_OF_DAY, 0);
            sDate.set(Calendar.SECOND, 0);
            sDate.set(Calendar.MINUTE, 0);
            sDate.set(Calendar.MILLISECOND, 0);
            long today = sDate.getTimeInMillis();
            sDate.clear();
            if (millis >= today) {
                return String.format("%tR", millis);
            } else if (millis >= today - secondInMillis * 60 * 60 * 24) {
                return String.format("昨天 %tR", millis);
            } else {
                return TimeUtils.formatYYYYMMddHHmmCN(millis);
            }
        }
    }


    public static String formatTime2(long mill){
        // Elapsed time is floored to whole minutes, then expressed in seconds, e.g. 90 seconds ago
        // gives 60 and reads "1分钟前"; under a minute, or in the future, reads 刚刚.
        long time = (System.currentTimeMillis() - mill) / milliseconds_of_1minute * 60;
        String strTime;
        if (time < 60){
            strTime = "刚刚";
        }else if (time < 60 * 60) {
            strTime = time / 60 + "分钟前";
        } else if (time < 60 * 60 * 24) {
            strTime = time / 60 / 60 + "小时前";
        } else if (time < 60 * 60 * 24 * 30) {
            // Months count as 30 days and years as 12 such months, so 360 days, e.g. 400 days ago
            // reads "1年前".
            strTime = time / 60 / 60 / 24 + "天前";
        }else if (time < 60 * 60 * 24 * 30 * 12){
            strTime = time / 60 / 60 / 24 / 30 + "个月前";
        }else {
            strTime = time / 60 / 60 / 24 / 30 / 12 + "年前";
        }
        return strTime;
    }

    public static String formatTime3(long mill){
        long nowTime = System.currentTimeMillis();
        long time = (nowTime - mill) / milliseconds_of_1minute * 60;
        String strTime;
        if (time < 60){
            strTime = "刚刚";
        }else if (time < 60 * 60) {
            strTime = time / 60 + "分钟前";
        } else if (time < 60 * 60 * 24) {
            // Under 24 elapsed hours reads N小时内, e.g. 5 hours ago gives "5小时内"; between 24 and 48
            // hours reads 昨天, whatever the calendar day.
            strTime = time / 60 / 60 + "小时内";
        } else if (time < 60 * 60 * 24  * 2) {
            strTime = "昨天";
        }else {
            // Older times parse the years TimeUtils.formatYYYY gives for the moment and for now,
            // using formatMMdd when they match and formatYYYYMMdd otherwise.
            return Integer.parseInt(TimeUtils.formatYYYY(mill)) ==  Integer.parseInt(TimeUtils.formatYYYY(nowTime)) ? TimeUtils.formatMMdd(mill) :  TimeUtils.formatYYYYMMdd(mill);
        }
        return strTime;
    }

    // 传入毫秒显示时间：**小时**分
    public static String formatTimeCN(long duration) {
        // Seconds appear only under a minute, e.g. 5000 gives "00小时00分05秒"; longer durations drop
        // them, e.g. 3725000 gives "01小时02分".
        if (duration < 1000) {//小于1秒
            return "00小时00分";
        } else if (duration < 1000 * 60) {//不到一分钟
            return "00小时00分" + complete(duration / 1000) + "秒";
        } else if (duration < 1000 * 3600) {//不到一小时
            return "00小时" + complete(duration / (1000 * 60)) + "分";
        } else {//大于一小时
            return complete(duration / (1000 * 3600)) + "小时" +complete(duration / (1000 * 60) % 60) + "分";
        }
    }
}
