package com.quanevan.qingshuo.ui.chat.adapter;

import java.util.List;

import mentor.adapter.AppointPagerAdapter;
import mentor.adapter.TimeSlotAdapter;

/**
 * Day tabs of the appointment page; each date added is a selectable slot of its day.
 */
public class DateTabAdapter extends AppointPagerAdapter {

    public DateTabAdapter(final DateSelection.DateSelectListener listener, int maxSelect) {
        super(new TimeSlotAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(boolean add) {
                listener.onDateSelectChanged(add);
            }
        }, maxSelect);
    }

    public void addDate(long timeMillis, boolean clickable) {
        addSlot(timeMillis, clickable);
    }

    public List<Long> getSelectedDates() {
        return getSelectedTimes();
    }
}
