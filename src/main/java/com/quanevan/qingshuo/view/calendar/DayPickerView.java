/*
 * Lists params.monthCount months in a vertical RecyclerView, each rebuilt on bind as a title plus
 * a seven-column grid of day cells. The selection lives in start and end. Clicks go through
 * onDayClick(), which updates them, redraws every month and calls report(); report() expands the
 * selection into one Day per date for the callback. isSelected() and tagOf() decide how each cell
 * looks, and setParameter() must run first to install params and the adapter.
 */
package com.quanevan.qingshuo.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month list for picking one day or a range of days. The first tap picks a day, a later day closes
 * the range; the callback gets the picked days in order. Days after today cannot be picked.
 */
public class DayPickerView extends RecyclerView {

    public static class Params {
        /**
         * TYPE_SINGLE makes each click a one-day selection; TYPE_RANGE pairs a start click with a
         * later end click.
         */
        public enum Mode {TYPE_SINGLE, TYPE_RANGE}

        public CalendarDays.Range<CalendarDays.Day> selectedDays;
        public Mode mTimeType = Mode.TYPE_SINGLE;
        public int yearStart;
        /**
         * One-based month of the first list item; monthAt() subtracts one for Calendar.
         */
        public int monthStart = 1;
        public int monthCount = 12;
        public String defTag;
        public boolean isToDayOperation = true;
        public int numberOfDays;
        /**
         * Days whose tag text shows under the day number, matched by date.
         */
        public List<CalendarDays.Day> tags;
    }

    /**
     * Seven header labels, one per column; the blank cells before day 1 follow
     * Calendar.DAY_OF_WEEK, which counts from Sunday.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private Params params = new Params();
    private CalendarCallback callback;
    /**
     * Start of the selection, or null before any pick; end stays null while a range is open and
     * equals start in single mode.
     */
    private CalendarDays.Day start;
    private CalendarDays.Day end;

    public DayPickerView(@NonNull Context context) {
        this(context, null);
    }

    public DayPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setParameter(Params params, CalendarCallback callback) {
        this.params = params;
        this.callback = callback;
        if (params.selectedDays != null) {
            start = params.selectedDays.first;
            end = params.selectedDays.last;
        }
        // The adapter reads params and the selection at bind time, so both are set first; the list
        // then opens on its last month, clamped to position 0 when monthCount is 0.
        setAdapter(new MonthAdapter());
        scrollToPosition(Math.max(0, params.monthCount - 1));
        // Reports a restored selection at once; with no selection nothing is sent.
        report();
    }

    private Calendar monthAt(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(params.yearStart, params.monthStart - 1, 1);
        // Steps on from the first month: monthStart 11 and position 3 give month 2 of the next
        // year, with Calendar carrying the year over.
        calendar.add(Calendar.MONTH, position);
        return calendar;
    }

    private void onDayClick(CalendarDays.Day day) {
        // A click starts a new selection in single mode, when nothing is picked yet, when the
        // range is already closed, or when the day comes before start. Otherwise it closes the
        // range, and clicking start again gives a one-day range.
        if (params.mTimeType != Params.Mode.TYPE_RANGE || start == null || end != null || day.compareTo(start) < 0) {
            start = day;
            end = params.mTimeType == Params.Mode.TYPE_RANGE ? null : day;
        } else {
            end = day;
        }
        // Every month is rebound because the old and new selections can span several months.
        getAdapter().notifyDataSetChanged();
        report();
    }

    private void report() {
        if (callback == null || start == null) {
            return;
        }
        List<CalendarDays.Day> days = new ArrayList<>();
        Calendar calendar = start.toCalendar();
        CalendarDays.Day last = end == null ? start : end;
        // Walks one day at a time, both ends included: start on the 3rd and end on the 5th yield
        // three Days, and an open range yields only start. The new Days carry no tag.
        while (!calendar.after(last.toCalendar())) {
            days.add(new CalendarDays.Day(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        callback.onDataLoaded(days);
    }

    private boolean isSelected(CalendarDays.Day day) {
        if (start == null) {
            return false;
        }
        CalendarDays.Day last = end == null ? start : end;
        // Both ends are inclusive; an open range highlights only start.
        return day.compareTo(start) >= 0 && day.compareTo(last) <= 0;
    }

    private String tagOf(CalendarDays.Day day) {
        if (params.tags != null) {
            for (CalendarDays.Day tag : params.tags) {
                if (tag.equals(day)) {
                    return tag.tag;
                }
            }
        }
        return null;
    }

    private class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return params.monthCount;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout layout = new LinearLayout(parent.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(layout) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LinearLayout layout = (LinearLayout) holder.itemView;
            // Recycled holders still hold the previous month's views, so they are cleared before
            // rebuilding.
            layout.removeAllViews();
            Context context = layout.getContext();
            Calendar month = monthAt(position);
            TextView title = new TextView(context);
            title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 24);
            layout.addView(title);
            GridLayout grid = new GridLayout(context);
            grid.setColumnCount(7);
            for (String week : WEEK) {
                grid.addView(cell(context, week, false, false), cellParams());
            }
            // DAY_OF_WEEK of the 1st is 1 for Sunday, so a month starting on a Wednesday (4) gets
            // three blank cells.
            for (int i = 1; i < month.get(Calendar.DAY_OF_WEEK); i++) {
                grid.addView(cell(context, "", false, false), cellParams());
            }
            Calendar today = Calendar.getInstance();
            int count = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= count; d++) {
                final CalendarDays.Day day = new CalendarDays.Day(month.get(Calendar.YEAR), month.get(Calendar.MONTH), d);
                Calendar dayCalendar = day.toCalendar();
                boolean isToday = dayCalendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && dayCalendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
                // today holds the current time while dayCalendar is at midnight, so today passes
                // before() and later days never do; isToDayOperation then decides for today alone.
                boolean enabled = dayCalendar.before(today) && (!isToday || params.isToDayOperation);
                String tag = tagOf(day);
                TextView cell = cell(context, tag == null ? String.valueOf(d) : d + "\n" + tag, enabled, isSelected(day));
                if (enabled) {
                    cell.setOnClickListener(v -> onDayClick(day));
                }
                grid.addView(cell, cellParams());
            }
            layout.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private GridLayout.LayoutParams cellParams() {
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            // Zero width plus weight 1 makes the seven columns share the row width equally.
            lp.width = 0;
            return lp;
        }

        private TextView cell(Context context, String text, boolean enabled, boolean selected) {
            TextView cell = new TextView(context);
            cell.setText(text);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 20, 0, 20);
            cell.setTextColor(selected ? Color.WHITE : enabled ? Color.BLACK : Color.LTGRAY);
            cell.setBackgroundColor(selected ? Color.parseColor("#FF7A59") : Color.TRANSPARENT);
            return cell;
        }
    }
}
