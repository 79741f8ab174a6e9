/*
 * Turns millisecond timestamps and durations into display strings in fixed patterns, parses some
 * of them back into milliseconds, and computes midnight and day-difference values. Formatting goes
 * through shared static SimpleDateFormat instances, so results follow the device's default time
 * zone. The shared StringBuilder and Calendar are only touched while the TimeUtils class lock is
 * held, either in synchronized(TimeUtils.class) blocks or in static synchronized methods, which
 * lock the same monitor. getTimeInMillisSecondsFromFormatGregorian and
 * getFormatGregorianFromTimeInMillisSeconds work as a pair over strings that hold a zero-based
 * month.
 */
package com.quanevan.qingshuo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    // time constant milliseconds
    private static final int SECOND = 1000;
    private static final int MINUTE = 60 * 1000;
    private static final int HOUR = 60 * 60 * 1000;
    private static final int DAY = 24 * 60 * 60 * 1000;

    /**
     * Reused buffer for the duration formatters. It still holds the previous result, so each user
     * clears it first, and it must only be used inside a synchronized(TimeUtils.class) block.
     */
    private static final StringBuilder sb = new StringBuilder();
    private static final SimpleDateFormat formator = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US);
    private static final SimpleDateFormat formatorDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ",Locale.US);
    private static final SimpleDateFormat formatorYearMouth = new SimpleDateFormat("yyyy年MM月",Locale.US);
    private static final SimpleDateFormat formatorYearMouthDAY = new SimpleDateFormat("yyyy年MM月dd日",Locale.US);

    private static final SimpleDateFormat yyyyMMddFormator = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
    private static final SimpleDateFormat MMddFormator = new SimpleDateFormat("MM-dd",Locale.US);
    private static final SimpleDateFormat yyyyMMddFormator_ = new SimpleDateFormat("yyyy/MM/dd",Locale.US);
    private static final SimpleDateFormat yyyyMMddFormator__ = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
    private static final SimpleDateFormat yyyyMMddHHmmFormator = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.US);
    private static final SimpleDateFormat yyyyMMddHHmmFormatorCN = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",Locale.US);
    private static final SimpleDateFormat yyyyFormator = new SimpleDateFormat("yyyy",Locale.US);
    private static final SimpleDateFormat HHFormator = new SimpleDateFormat("HH",Locale.US);
    private static final SimpleDateFormat mmFormator = new SimpleDateFormat("mm",Locale.US);
    private static final SimpleDateFormat ssFormator = new SimpleDateFormat("ss",Locale.US);

    /**
     * Shared Calendar mutated by the synchronized methods. Each of them sets it from scratch with
     * setTimeInMillis, because it keeps whatever the last call left.
     */
    private static final Calendar calendar = Calendar.getInstance();

    /**
     * Hour of day 0 to 23 with at most one leading zero stripped, so "07" becomes "7" and "00"
     * becomes "0".
     */
    private static String hh(long time) {
        String HH = HHFormator.format(time);
        if (HH.startsWith("0")) {
            HH = HH.substring(1);
        }
        return HH;
    }

    /**
     * Same single-zero stripping as hh, applied to minutes: "05" gives "5".
     */
    public static String mm(long time) {
        String mm = mmFormator.format(time);
        if (mm.startsWith("0")) {
            mm = mm.substring(1);
        }
        return mm;
    }

    public static String ss(long time) {
        String ss = ssFormator.format(time);
        if (ss.startsWith("0")) {
            ss = ss.substring(1);
        }
        return ss;
    }


    /**
     * Renders "start - end " with year and month in each. When forever is true the end is the
     * literal 至今 and expirationTime is ignored. The result always ends with a space.
     */
    public static String formatYYYY_MM_2_MM(long createTime, long expirationTime, boolean forever) {

        return formatorYearMouth.format(createTime) + " - " + (forever ? "至今" : formatorYearMouth.format(expirationTime)) + " ";
    }

    public static String formatYYYY_MM_DD(long createTime) {

        // Same date pattern as formatYYYYMMDD_, but with a trailing comma appended.
        return formatorYearMouthDAY.format(createTime) + ",";
    }

    public static String formatYYYYMMDD_(long createTime) {

        return formatorYearMouthDAY.format(createTime);
    }


    /**
     * 将ms转化为固定格式的字符串： 00:00:00
     */
    public static String format_Hours_Minute_Second(long value) {
        // Splits value into whole hours, minutes and seconds and drops any leftover milliseconds.
        // For example, 3,725,900 ms gives 1 h, 2 min, 5 s and the string "01:02:05". Hours above
        // 99 print with all their digits.
        int hours = 0;
        int minute = 0;
        int second = 0;
        if (value >= HOUR) {
            hours = (int) (value / HOUR);
            value -= hours * HOUR;
        }
        if (value >= MINUTE) {
            minute = (int) (value / MINUTE);
            value -= minute * MINUTE;
        }
        if (value >= SECOND) {
            second = (int) (value / SECOND);
        }
        synchronized (TimeUtils.class) {
            sb.delete(0, sb.length());
            if (hours < 10) {
                sb.append('0');
            }
            sb.append(hours);
            sb.append(':');
            if (minute < 10) {
                sb.append('0');
            }
            sb.append(minute);
            sb.append(':');
            if (second < 10) {
                sb.append('0');
            }
            sb.append(second);
            return sb.toString();
        }
    }

    /**
     * 将ms转化为固定格式的字符串： 00:00
     */
    public static String format_Minute_Second(long value) {
        // Minutes are not capped at 59. For example, 3,725,000 ms gives 62 min 5 s and the string
        // "62:05".
        int minute = 0;
        int second = 0;
        if (value >= MINUTE) {
            minute = (int) (value / MINUTE);
            value -= minute * MINUTE;
        }
        if (value >= SECOND) {
            second = (int) (value / SECOND);
        }
        synchronized (TimeUtils.class) {
            sb.delete(0, sb.length());
            if (minute < 10) {
                sb.append('0');
            }
            sb.append(minute);
            sb.append(':');
            if (second < 10) {
                sb.append('0');
            }
            sb.append(second);
            return sb.toString();
        }
    }

    /**
     * 将ms转化为固定格式的字符串： 00时00分00秒
     */
    public static String format_Hours_Minute_Second_Unit(long value) {
        int hours = 0;
        int minute = 0;
        int second = 0;
        if (value >= HOUR) {
            hours = (int) (value / HOUR);
            value -= hours * HOUR;
        }
        if (value >= MINUTE) {
            minute = (int) (value / MINUTE);
            value -= minute * MINUTE;
        }
        if (value >= SECOND) {
            second = (int) (value / SECOND);
        }
        synchronized (TimeUtils.class) {
            sb.delete(0, sb.length());
            // The hour and minute parts are left out when they are zero, but seconds are always
            // printed. So 65,000 ms gives "01分05秒", 3,600,000 ms gives "01时00秒" and 0 gives "00秒".
            if (hours > 0) {
                if (hours < 10) {
                    sb.append('0');
                }
                sb.append(hours);
                sb.append("时");
            }
            if (minute > 0) {
                if (minute < 10) {
                    sb.append('0');
                }
                sb.append(minute);
                sb.append("分");
            }
            if (second < 10) {
                sb.append('0');
            }
            sb.append(second);
            sb.append("秒");
            return sb.toString();
        }
    }


    /**
     * 带具体毫秒数的时间戳转换成时间字符串
     */
    public static String formatYYYYMMddHHmmss(long date) {
        // Uses the same formator that formatMs parses with, so strings from here parse back to the
        // same second.
        return formator.format(date);
    }


    /**
     * 带具体毫秒数的时间戳转换成时间字符串
     */
    public static String formatYYYYMMdd(long date) {
        return yyyyMMddFormator.format(date);
    }


    public static String formatMMdd(long date) {
        return MMddFormator.format(date);
    }


    public static String formatYYYY(long date) {
        return yyyyFormator.format(date);
    }

    /**
     * 带具体毫秒数的时间戳转换成时间字符串
     */
    public static String formatYYYYMMDD(long date) {
        return yyyyMMddFormator_.format(date);
    }

    /**
     * 带具体毫秒数的时间戳转换成时间字符串
     */
    public static String formatYYYYMMDDD(long date) {
        return yyyyMMddFormator__.format(date);
    }

    public static String formatYYYYMMddHHmm(long date) {
        return yyyyMMddHHmmFormator.format(date);
    }


    public static String formatYYYYMMddHHmmCN(long date) {
        return yyyyMMddHHmmFormatorCN.format(date);
    }

    /**
     * Returns today's local midnight. HOUR_OF_DAY, HOUR and AM_PM are all zeroed, so neither the
     * 24-hour nor the 12-hour field resolution brings the current hour back.
     */
    public static synchronized long getTodayZeroTimeStamp() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.AM_PM, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000 * 1000;
    }


    /**
     * Moves the date forward one calendar month before truncating to midnight. For example, 15
     * March 14:30 gives 15 April 00:00. Calendar.add clamps the day, so 31 January gives 28 or 29
     * February.
     */
    public static synchronized long getZeroTimeStamp(long date) {
        calendar.setTimeInMillis(date);
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.AM_PM, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }


    /**
     * Get time in millis seconds from gregorian
     */
    public static long getTimeInMillisSecondsFromFormatGregorian(String date) {
        // Expects "year-month-day" with a zero-based month, as made by
        // getFormatGregorianFromTimeInMillisSeconds. The month is incremented before parsing, so
        // "2020-0-5" becomes local midnight on 5 January 2020. Only a ParseException leads to the
        // 0 return. Fewer than three parts or a non-numeric month throw, and the exception
        // propagates.
        String[] dates = date.split("-");
        String year = dates[0];
        String month = dates[1];
        String day = dates[2];
        try {
            return yyyyMMddFormator.parse(year + "-" + (Integer.parseInt(month) + 1) + "-" + day).getTime();
        } catch (ParseException e) {
            Logger.e("Get time in millis seconds from gregorian", String.valueOf(e));
        }
        return 0;
    }


    /**
     * Get format gregorian from time in millis seconds
     */
    public static synchronized String getFormatGregorianFromTimeInMillisSeconds(long date) {
        // Calendar.MONTH is zero-based and no part is padded, so 5 January 2020 becomes
        // "2020-0-5".
        calendar.setTimeInMillis(date);
        return calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * Counts whole days from now until time, truncated toward zero by integer division. So 36
     * hours ahead gives 1, 12 hours ago gives 0, and 30 hours ago gives -1.
     */
    public static int days(long time) {
        return (int) ((time - System.currentTimeMillis()) / DAY);
    }

    /**
     * 获取前n天日期、后n天日期
     *
     * @param distanceDay 前几天 如获取前7天日期则传-7即可；如果后7天则传7
     */
    public static String getOldDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy年MM月dd日");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // The lenient Calendar normalizes a DATE outside the month. For example, -7 on the 3rd
        // rolls back into the previous month.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }

    public static String getNowDateYYYY_MM_DD() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so month < 9 means a displayed month of 1 to 9, which
        // needs a leading zero.
        final String monthS = month < 9 ? "0" + (month + 1) : String.valueOf(month + 1);
        final String dayS = day < 10 ? "0" + day : String.valueOf(day);
        return String.valueOf(new StringBuffer().append(year).append("-").append(monthS).append("-").append(dayS));
    }

    public static int getNowDateYYYY(){
        return Integer.parseInt(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
    }


    public static long formatMs(String time){
        Date date = new Date();
        try {
            // If parsing fails, date keeps its initial value, so the current time is returned
            // instead of an error.
            date = formator.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * time is in seconds, and only the seconds are zero-padded, in the minute-only and second-only
     * cases. For example, 90,061 gives "1天1时1分1秒", 65 gives "1分05秒" and 5 gives "0分05秒".
     */
    public static String getCourseTime(int time){
        int nd = 24 * 60 * 60;
        int nh = 60 * 60;
        int nm = 60;
        int day = time / nd;
        int hour = (time - day * nd) / nh;
        int min = (time - day * nd - hour * nh) / nm;
        int second = (time - day * nd - hour * nh - min * nm);

        if (day != 0) return day + "天" + hour + "时" + min + "分" + second + "秒";
        if (hour != 0) return hour + "时" + min + "分" + second + "秒";
        if (min != 0) {
            if (second < 10){
                return min + "分0" + second + "秒";
            } else {
                return min + "分" + second + "秒";
            }
        }
        // This is reached only when min is 0, so the result always starts with "0分".
        if (second < 10) {
            return min + "分0" + second + "秒";
        } else {
            return min + "分" + second + "秒";
        }
    }

    /**
     * 时间(单位：s)格式化
     *
     * @param time 时间（单位 s）
     */
    public static String timeFormat(int time) {
        // Takes seconds and pads every field to two digits. For example, 3,725 gives "01:02:05"
        // and 59 gives "00:00:59". Hours of 100 or more are printed in full, so 360,000 gives
        // "100:00:00".
        StringBuffer sb = new StringBuffer();

        if (time < 10) {
            sb.append("00:00:0").append(time);
            return sb.toString();
        } else if (time < 60) {
            sb.append("00:00:").append(time);
            return sb.toString();
        } else if (time < 60 * 60) {
            int min = time / 60;
            int sec = time - min * 60;

            if (min < 10) {
                if (sec < 10) {
                    sb.append("00:0").append(min).append(":0").append(sec);
                    return sb.toString();
                } else {
                    sb.append("00:0").append(min).append(":").append(sec);
                    return sb.toString();
                }
            } else {
                if (sec < 10) {
                    sb.append("00:").append(min).append(":0").append(sec);
                    return sb.toString();
                } else {
                    sb.append("00:").append(min).append(":").append(sec);
                    return sb.toString();
                }
            }

        } else {
            // Each field is found by subtracting the larger units: 3,725 gives hour 1, min 2 and
            // sec 5.
            int hour = time / (60 * 60);
            int min = (time - hour * 60 * 60) / 60;
            int sec = time - hour * 60 * 60 - min * 60;

            if (hour < 10) { // hour < 10
                if (min < 10) { // min < 10
                    if (sec < 10) { // sec < 10
                        sb.append("0").append(hour).append(":0").append(min).append(":0").append(sec);
                        return sb.toString();
                    } else {
                        sb.append("0").append(hour).append(":0").append(min).append(":").append(sec);
                        return sb.toString();
                    }
                } else {
                    if (sec < 10) {
                        sb.append("0").append(hour).append(":").append(min).append(":0").append(sec);
                        return sb.toString();
                    } else {
                        sb.append("0").append(hour).append(":").append(min).append(":").append(sec);
                        return sb.toString();
                    }
                }

            } else {
                if (min < 10) {
                    if (sec < 10) {
                        sb.append(hour).append(":0").append(min).append(":0").append(sec);
                        return sb.toString();
                    } else {
                        sb.append(hour).append(":0").append(min).append(":").append(sec);
                        return sb.toString();
                    }
                } else {
                    if (sec < 10) {
                        sb.append(hour).append(":").append(min).append(":0").append(sec);
                        return sb.toString();
                    } else {
                        sb.append(hour).append(":").append(min).append(":").append(sec);
                        return sb.toString();
                    }
                }
            }
        }
    }

    /**
     * Converts milliseconds to fractional hours. For example, 5,400,000 gives 1.5.
     */
    public static float format_Float_Hour(float value) {
        return value / HOUR;
    }

}
