/*
 * Receives the year of each selected calendar page and the loaded day lists.
 */
package com.quanevan.qingshuo.view.calendar;

import java.util.List;

/**
 * 日历回调
 */
public interface CalendarCallback {

    /**
     * 页面回调
     */
    void onPageSelected(int year);

    void onDataLoaded(List<CalendarDays.Day> data);
}
