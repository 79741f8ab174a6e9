/*
 * Drives a ViewPager with one page per day, starting today, where each page is a four-column grid
 * of schedule slots. The constructor fills titleList with each day's label and local midnight.
 * addSchedule then files slot start times under the page whose day contains them. Page views are
 * built on first display and kept in cacheViews, so their adapters' selections survive swiping
 * away, and getSelectedScheduleList reads them back.
 */
package com.quanevan.qingshuo.module.discover.adapter;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 预约日程分页数据
 */
public class MentorServiceAppointPagerAdapter extends PagerAdapter {

    /**
     * One slot per page; an entry stays null until that page is first instantiated.
     */
    private final RecyclerView[] cacheViews;
    private final List<TitleDate> titleList;
    private final int pagerCount;
    private final int maxSelected;
    /**
     * Maps a page index to that day's schedule list; each list is created on demand in
     * addSchedule.
     */
    private final SparseArrayCompat<List<Schedule>> appointDateArray;

    /**
     * Empties only the index-to-schedule map; views already in cacheViews and their adapters are
     * left untouched.
     */
    public void clearAllSchedule() {
        appointDateArray.clear();
    }

    /**
     * Appends pagerCount entries to titleList without clearing it; the constructor calls it once.
     */
    public void initTitleList() {

        Calendar calendar = Calendar.getInstance();

        Date date = new Date();
        final long currentTimeMillis = date.getTime();

        for (int i = 0; i < pagerCount; ++i) {
            // Offsets the current time by i whole days, then truncates to midnight in the default
            // time zone. For i = 3 this gives the start of the day three days from now.
            date.setTime(currentTimeMillis + (DateUtils.DAY_IN_MILLIS * i));
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int week = calendar.get(Calendar.DAY_OF_WEEK);

            StringBuilder builder = new StringBuilder();
            // Pages 0 to 2 get 今天, 明天 and 后天; later pages get 周 followed by the weekday character.
            switch (i) {
                case 0:
                    builder.append("今天 ");
                    break;
                case 1:
                    builder.append("明天 ");
                    break;
                case 2:
                    builder.append("后天 ");
                    break;
                default:
                    builder.append("周");
                    switch (week) {
                        case Calendar.SUNDAY:
                            builder.append("日 ");
                            break;
                        case Calendar.MONDAY:
                            builder.append("一 ");
                            break;
                        case Calendar.TUESDAY:
                            builder.append("二 ");
                            break;
                        case Calendar.WEDNESDAY:
                            builder.append("三 ");
                            break;
                        case Calendar.THURSDAY:
                            builder.append("四 ");
                            break;
                        case Calendar.FRIDAY:
                            builder.append("五 ");
                            break;
                        case Calendar.SATURDAY:
                            builder.append("六 ");
                            break;
                    }
                    break;
            }

            // Month and day are zero-padded to two digits, so month 9 and day 5 give 09月05日 after
            // the prefix.
            if (month < 10) {
                builder.append(0);
            }
            builder.append(month).append("月");

            if (day < 10) {
                builder.append(0);
            }
            builder.append(day).append("日");

            // The stored millis are the day's midnight, which addSchedule uses as the start of a
            // one-day window.
            titleList.add(new TitleDate(builder.toString(), calendar.getTimeInMillis()));
        }
    }

    /**
     * Files a slot under each page whose window [midnight, midnight + one day) contains startTime;
     * a time outside every window is dropped. A page built before its first slot arrived was given
     * null, and the list created here does not reach that page's adapter. Slots must therefore be
     * added before their page is shown.
     */
    public void addSchedule(long startTime, boolean enabled) {
        for (int i = 0; i < titleList.size(); ++i) {
            if (startTime >= titleList.get(i).date && startTime < (titleList.get(i).date + DateUtils.DAY_IN_MILLIS)) {
                List<Schedule> list = appointDateArray.get(i, null);
                if (list == null) {
                    list = new ArrayList<>();
                    appointDateArray.put(i, list);
                }
                list.add(new Schedule(startTime, enabled));
            }
        }
    }

    /**
     * Defaults to seven pages: today plus the next six days.
     */
    public MentorServiceAppointPagerAdapter(@Nullable MentorServiceAppointStrategy.OnSelectScheduleListener listener, int maxSelected) {
        this(listener, maxSelected, 7);
    }

    /**
     * pagerCount and titleList must be set before initTitleList runs, because it reads the first
     * and writes into the second.
     */
    public MentorServiceAppointPagerAdapter(@Nullable MentorServiceAppointStrategy.OnSelectScheduleListener listener, int maxSelected, int pagerCount) {
        this.appointDateArray = new SparseArrayCompat<>(pagerCount);
        this.titleList = new ArrayList<>(pagerCount);
        this.onSelectScheduleListener = listener;
        this.maxSelected = maxSelected;
        this.pagerCount = pagerCount;
        cacheViews = new RecyclerView[pagerCount];
        initTitleList();
    }

    private final MentorServiceAppointStrategy.OnSelectScheduleListener onSelectScheduleListener;

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions beyond the built title list get an empty title.
        return position < titleList.size() ? titleList.get(position).title : "";
    }

    @Override
    public int getCount() {
        return pagerCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A cached view is reused as it is; only the first call for a position builds the page.
        RecyclerView view = cacheViews[position];

        if (view == null) {

            MentorServiceAppointStrategy strategy = new MentorServiceAppointStrategy(maxSelected);
            strategy.setOnSelectScheduleListener(onSelectScheduleListener);

            // Each page gets its own strategy carrying maxSelected and the shared listener. Its
            // adapter receives whatever schedule list exists at this moment, possibly null.
            FasterAdapter adapter = new FasterAdapter.Builder<>()
                    .fillData(appointDateArray.get(position, null), strategy)
                    .loadMoreEnabled(false)
                    .build();
            view = new RecyclerView(container.getContext());
            view.setPadding(DensityUtil.DP_8, 0, DensityUtil.DP_8, 0);
            view.setHasFixedSize(true);
            view.setLayoutManager(new GridLayoutManager(container.getContext(), 4));
            view.setAdapter(adapter);
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
            cacheViews[position] = view;
        }

        // The view is re-added on every instantiate; destroyItem only detaches it, so the cached
        // copy stays usable.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Collects the keys of every built page's adapter object array; pages never instantiated
     * contribute nothing.
     */
    public List<Long> getSelectedScheduleList() {
        List<Long> list = new LinkedList<>();
        for (RecyclerView view : cacheViews) {
            if (view != null) {
                LongSparseArray<Object> longSparseArray = ((FasterAdapter) view.getAdapter()).getObjectArray();
                int size = longSparseArray.size();
                for (int i = 0; i < size; ++i) {
                    list.add(longSparseArray.keyAt(i));
                }
            }
        }
        return list;
    }

    /**
     * pagerIndex must lie between 0 and pagerCount - 1, or the array access throws.
     */
    public List<Long> getSelectedScheduleList(int pagerIndex) {
        List<Long> list = new LinkedList<>();
        RecyclerView view = cacheViews[pagerIndex];
        if (view != null) {
            LongSparseArray<Object> longSparseArray = ((FasterAdapter) view.getAdapter()).getObjectArray();
            int size = longSparseArray.size();
            for (int i = 0; i < size; ++i) {
                list.add(longSparseArray.keyAt(i));
            }
        }
        return list;
    }

    public static class TitleDate {

        public final String title;
        public final long date;

        public TitleDate(String title, long date) {
            this.title = title;
            this.date = date;
        }

    }

    /**
     * A slot's start time in millis with its enabled flag, exactly as passed to addSchedule.
     */
    public static class Schedule {
        public final long date;
        public final boolean enabled;

        public Schedule(long date, boolean enabled) {
            this.date = date;
            this.enabled = enabled;
        }
    }

}
