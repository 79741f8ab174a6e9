/*
 * Drives an appointment picker with one pager page per day, starting today, each page a
 * three-column grid of time slots. buildDays fills the day tabs with midnight timestamps, addSlot
 * files each slot into the cache under the index of the day it falls in, and instantiateItem
 * builds a page from that cache the first time it is shown. Built pages are kept in pageViews and
 * reused, so their selections survive paging, and getSelectedTimes reads the selection maps back
 * out.
 */
package mentor.adapter;

import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.PagerAdapter;

/**
 * 约课弹窗分页模块
 */
public class AppointPagerAdapter extends PagerAdapter {
    /**
     * Pages built so far, by day index; an entry stays null until its page is first instantiated.
     */
    public final RecyclerView[] pageViews;
    /**
     * Slot lists keyed by day index, filled by addSlot and read when a page is built.
     */
    public final SparseArrayCompat<List<TimeSlot>> slotCache;
    public final TimeSlotAdapter.SelectionListener selectionListener;
    public final List<DayTab> days;
    /**
     * Given to every page's own TimeSlotAdapter, so the limit applies to each day separately, not
     * to all days together.
     */
    public final int maxSelect;
    public final int dayCount;

    /**
     * Defaults to seven days of pages.
     */
    public AppointPagerAdapter(@Nullable TimeSlotAdapter.SelectionListener selectionListener, int maxSelect) {
        this(selectionListener, maxSelect, 7);
    }

    /**
     * The slot is filed under any day whose window from its midnight up to midnight plus
     * 86,400,000 ms contains startMillis; a slot outside every window is dropped. Add slots before
     * a day's page is first shown, because a built page is never rebuilt from the cache.
     */
    public void addSlot(long startMillis, boolean available) {
        for (int i = 0; i < days.size(); i++) {
            DayTab day = days.get(i);
            if (startMillis >= day.timeMillis && startMillis < day.timeMillis + 3600 * 24 * 1000) {
                List<TimeSlot> timeSlots = slotCache.get(i, null);
                if (timeSlots == null) {
                    timeSlots = new ArrayList<>();
                    slotCache.put(i, timeSlots);
                }
                timeSlots.add(new TimeSlot(startMillis, available));
            }
        }
    }

    /**
     * Empties the slot cache only; day tabs and pages already built keep their contents.
     */
    public void clear() {
        slotCache.clear();
    }

    /**
     * Collects selection-map keys page by page in day order; days whose page was never built add
     * nothing.
     */
    public List<Long> getSelectedTimes() {
        List<Long> times = new LinkedList<>();
        for (RecyclerView pageView : pageViews) {
            if (pageView != null) {
                RecyclerAdapter adapter = (RecyclerAdapter) pageView.getAdapter();
                LongSparseArray keys = adapter.getSelectionMap();
                for (int i = 0, size = keys.size(); i < size; i++) {
                    times.add(keys.keyAt(i));
                }
            }
        }
        return times;
    }

    public List<Long> getSelectedTimesAt(int index) {
        List<Long> times = new LinkedList<>();
        // index must lie in 0 to dayCount - 1 or the array access throws.
        RecyclerView pageView = pageViews[index];
        if (pageView != null) {
            RecyclerAdapter adapter = (RecyclerAdapter) pageView.getAdapter();
            LongSparseArray keys = adapter.getSelectionMap();
            for (int i = 0, size = keys.size(); i < size; i++) {
                times.add(keys.keyAt(i));
            }
        }
        return times;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; pageViews still holds it, so instantiateItem re-adds the same
        // page with its selection intact.
        container.removeView((View) object);
    }

    public void buildDays() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        final long now = date.getTime();
        for (int i = 0; i < dayCount; i++) {
            // Each step adds i whole days to the current time, then the fields below truncate it
            // to local midnight, so day 0 starts at the beginning of today.
            date.setTime(now + 3600 * 24 * 1000 * i);
            calendar.setTime(date);
            // 设置0点0分
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            StringBuilder t = new StringBuilder();
            // The first three days are labelled today, tomorrow and the day after; later days use
            // 周 plus the weekday character taken from DAY_OF_WEEK.
            switch (i) {
                case 0: {
                    t.append("今天").append(" ");
                    break;
                }
                case 1: {
                    t.append("明天").append(" ");
                    break;
                }
                case 2: {
                    t.append("后天").append(" ");
                    break;
                }
                default: {
                    t.append("周");
                    switch (dayOfWeek) {
                        case Calendar.SUNDAY: {
                            t.append("日").append(" ");
                            break;
                        }
                        case Calendar.MONDAY: {
                            t.append("一").append(" ");
                            break;
                        }
                        case Calendar.TUESDAY: {
                            t.append("二").append(" ");
                            break;
                        }
                        case Calendar.WEDNESDAY: {
                            t.append("三").append(" ");
                            break;
                        }
                        case Calendar.THURSDAY: {
                            t.append("四").append(" ");
                            break;
                        }
                        case Calendar.FRIDAY: {
                            t.append("五").append(" ");
                            break;
                        }
                        case Calendar.SATURDAY: {
                            t.append("六").append(" ");
                            break;
                        }
                    }
                    break;
                }
            }
            // Single-digit months and days get a leading 0, so month 3 and day 5 give 03月05日 after
            // the label and its trailing space.
            if (month < 10) t.append(0);
            t.append(month).append("月");
            if (day < 10) t.append(0);
            t.append(day).append("日");
            days.add(new DayTab(t.toString(), calendar.getTimeInMillis()));
        }
    }

    /**
     * Fields are assigned before buildDays because it reads dayCount and appends to days.
     */
    public AppointPagerAdapter(@Nullable TimeSlotAdapter.SelectionListener selectionListener, int maxSelect, int dayCount) {
        this.slotCache = new SparseArrayCompat<>(dayCount);
        this.days = new ArrayList<>(dayCount);
        this.selectionListener = selectionListener;
        this.maxSelect = maxSelect;
        this.dayCount = dayCount;
        this.pageViews = new RecyclerView[dayCount];
        buildDays();
    }

    @Override
    public int getCount() {
        return dayCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the built tabs get an empty title instead of throwing.
        return position < days.size() ? days.get(position).title : "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page is created once per position and then reused; later calls only re-attach it.
        RecyclerView pageView = pageViews[position];
        if (pageView == null) {
            TimeSlotAdapter timeSlotAdapter = new TimeSlotAdapter(maxSelect);
            timeSlotAdapter.setSelectionListener(selectionListener);
            // The page's items are whatever slotCache holds for this day at creation time, or null
            // if addSlot never matched this day.
            final RecyclerAdapter adapter = new RecyclerAdapter.Builder<TimeSlot>().withItems(slotCache.get(position, null), timeSlotAdapter)
                    .setLoadMore(false).build();
            pageView = new RecyclerView(container.getContext());
            pageView.setPadding(DensityUtil.DP_8, 0, DensityUtil.DP_8, 0);
            pageView.setHasFixedSize(true);
            pageView.setLayoutManager(new GridLayoutManager(container.getContext(), 3));
            pageView.setAdapter(adapter);
            pageView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            pageViews[position] = pageView;
        }
        container.addView(pageView);
        return pageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    /**
     * 日期分页数据项
     */
    public static class DayTab {
        public final String title;
        /**
         * Local midnight starting this day; addSlot compares slot times against it.
         */
        public final long timeMillis;

        public DayTab(String title, long timeMillis) {
            this.title = title;
            this.timeMillis = timeMillis;
        }
    }

    public static class TimeSlot {
        public final long startMillis;
        public final boolean available;

        public TimeSlot(long startMillis, boolean available) {
            this.startMillis = startMillis;
            this.available = available;
        }
    }

}
