/*
 * Holds a date as year, zero-based month and day plus an optional tag, ordered and compared
 * through local-midnight Calendar instants. Range is a plain pair of ends.
 */
package com.quanevan.qingshuo.view.calendar;

import java.util.Calendar;

/** Calendar day values used by DayPickerView. month is zero-based like Calendar.MONTH. */
public class CalendarDays {

    public static class Day implements Comparable<Day> {
        public int year;
        public int month;
        public int day;
        public String tag;

        public Day(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /**
         * Uses the default time zone, so the same instant can give a different day in another
         * zone.
         */
        public Day(long timeMillis, String tag) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillis);
            this.year = calendar.get(Calendar.YEAR);
            this.month = calendar.get(Calendar.MONTH);
            this.day = calendar.get(Calendar.DAY_OF_MONTH);
            this.tag = tag;
        }

        public Calendar toCalendar() {
            Calendar calendar = Calendar.getInstance();
            // clear() zeroes the time fields, so every Day maps to midnight and compareTo depends
            // on the date alone.
            calendar.clear();
            calendar.set(year, month, day);
            return calendar;
        }

        @Override
        public int compareTo(Day other) {
            return Long.compare(toCalendar().getTimeInMillis(), other.toCalendar().getTimeInMillis());
        }

        @Override
        public boolean equals(Object o) {
            // Equality ignores tag, so a tagged Day equals an untagged Day of the same date, which
            // is how tagOf() in DayPickerView finds matches.
            return o instanceof Day && compareTo((Day) o) == 0;
        }

        @Override
        public int hashCode() {
            return (year * 12 + month) * 31 + day;
        }

        @Override
        public String toString() {
            // The month prints one-based, so year y, month 0, day 5 reads y-1-5.
            return year + "-" + (month + 1) + "-" + day;
        }
    }

    /** A selected range from first to last, both included. */
    public static class Range<T> {
        public T first;
        public T last;

        public Range(T first, T last) {
            this.first = first;
            this.last = last;
        }
    }
}
