/*
 * Builds a day-by-day appointment picker for a ViewPager, with one page per day starting today and
 * each page a three-column grid of time slots. The constructor derives a title and a midnight
 * start time for each day. Callers then feed slot times through addSchedule, which files each slot
 * under the page whose day contains it. Pages are created lazily in instantiateItem, each with its
 * own MentorServiceAppointStrategy, and kept in cacheViews so a page's adapter outlives scrolling
 * away. getSelectedScheduleList reads the keys back out of those cached adapters.
 */
package com.quanevan.qingshuo.module.consult.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MentorServiceAppointPagerAdapter extends PagerAdapter {


    private final int pagerCount;

    private final int maxSelected;

    /**
     * One entry per page, in page order; date is local midnight of that day in milliseconds.
     */
    private final List<TitleDate> titleList;

    /**
     * Maps a page index to that day's slots, in the order addSchedule received them; pages without
     * slots have no entry.
     */
    private final SparseArrayCompat<List<Schedule>> appointDateArray;

    /**
     * Indexed by page position and filled on first instantiation. Entries are never cleared, so
     * each page's RecyclerView and adapter are built only once.
     */
    private final RecyclerView[] cacheViews;

    private final MentorServiceAppointStrategy.OnSelectScheduleListener onSelectScheduleListener;

    public MentorServiceAppointPagerAdapter(@Nullable MentorServiceAppointStrategy.OnSelectScheduleListener onSelectScheduleListener, int maxSelected) {
        // Defaults to seven pages: today and the next six days.
        this(onSelectScheduleListener, maxSelected, 7);
    }

    public MentorServiceAppointPagerAdapter(@Nullable MentorServiceAppointStrategy.OnSelectScheduleListener onSelectScheduleListener, int maxSelected, int pagerCount) {
        this.appointDateArray = new SparseArrayCompat<>(pagerCount);
        this.titleList = new ArrayList<>(pagerCount);
        this.onSelectScheduleListener = onSelectScheduleListener;
        this.maxSelected = maxSelected;
        this.pagerCount = pagerCount;
        this.cacheViews = new RecyclerView[pagerCount];
        initTitleList();
    }

    /**
     * Appends one TitleDate per page. Day i is found by adding i whole days to the current time
     * and truncating to midnight, so the stored date is the start of that local day. The first
     * three pages are titled today, tomorrow and the day after (今天, 明天, 后天); later pages use the
     * weekday (周一 to 周日). The zero-padded month and day follow, so month 3 day 7 gives 03月07日.
     */
    public void initTitleList() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        long nowTime = date.getTime();
        for (int i = 0; i < pagerCount; i++) {
            date.setTime((long) i * 24 * 60 * 60 * 1000 + nowTime);
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            StringBuilder title = new StringBuilder();
            int mouth = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            switch (i) {
                case 0:
                    title.append("今天 ");
                    break;
                case 1:
                    title.append("明天 ");
                    break;
                case 2:
                    title.append("后天 ");
                    break;
                default:
                    title.append("周");
                    switch (week) {
                        case Calendar.MONDAY:
                            title.append("一 ");
                            break;
                        case Calendar.TUESDAY:
                            title.append("二 ");
                            break;
                        case Calendar.WEDNESDAY:
                            title.append("三 ");
                            break;
                        case Calendar.THURSDAY:
                            title.append("四 ");
                            break;
                        case Calendar.FRIDAY:
                            title.append("五 ");
                            break;
                        case Calendar.SATURDAY:
                            title.append("六 ");
                            break;
                        case Calendar.SUNDAY:
                            title.append("日 ");
                            break;
                    }
                    break;
            }
            if (mouth < 10) {
                title.append(0);
            }
            title.append(mouth).append("月");
            if (day < 10) {
                title.append(0);
            }
            title.append(day).append("日");
            this.titleList.add(new TitleDate(title.toString(), calendar.getTimeInMillis()));
        }
    }

    /**
     * Only empties the slot lists held here; pages already in cacheViews keep the adapters they
     * were built with.
     */
    public void clearAllSchedule() {
        this.appointDateArray.clear();
    }

    /**
     * Files the slot under each page whose day window [start, start + 24h) contains it. For
     * example, if page 1 starts at midnight T, a slot at T + 9h lands on page 1, while a slot
     * before today's midnight or after the last day is dropped. Add slots before a page is first
     * instantiated, since instantiateItem hands the list to the page's adapter only at that point.
     */
    public void addSchedule(long date, boolean enabled) {
        for (int i = 0; i < titleList.size(); i++) {
            if (date >= titleList.get(i).date && date < (titleList.get(i).date + 24L * 60 * 60 * 1000)) {
                List<Schedule> scheduleList = appointDateArray.get(i, null);
                if (scheduleList == null) {
                    scheduleList = new ArrayList<>();
                    appointDateArray.put(i, scheduleList);
                }
                scheduleList.add(new Schedule(date, enabled));
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Gives an empty title for positions past the list; after construction the list already
        // has pagerCount entries.
        return position < titleList.size() ? titleList.get(position).title : "";
    }

    @Override
    public int getCount() {
        return pagerCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the RecyclerView itself as the page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Reusing the cached view keeps the page's adapter, with whatever it has recorded, when
        // ViewPager destroys and recreates the page.
        RecyclerView recyclerView = cacheViews[position];
        if (recyclerView == null) {
            // Each page gets a fresh strategy, so the selection count and the maxSelected limit
            // apply per day, not across the whole pager.
            MentorServiceAppointStrategy strategy = new MentorServiceAppointStrategy(maxSelected);
            strategy.setOnSelectScheduleListener(onSelectScheduleListener);
            FasterAdapter adapter = new FasterAdapter.Builder<>()
                    .fillData(appointDateArray.get(position, null), strategy)
                    .loadMoreEnabled(false)
                    .build();
            recyclerView = new RecyclerView(container.getContext());
            recyclerView.setPadding(DensityUtil.DP_8, 0, DensityUtil.DP_8, 0);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 3));
            recyclerView.setAdapter(adapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            cacheViews[position] = recyclerView;
        }
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Collects the keys of each cached page adapter's object array, in page order; pages never
     * opened add nothing.
     */
    public List<Long> getSelectedScheduleList() {
        List<Long> selectedScheduleList = new LinkedList<>();
        for (RecyclerView recyclerView : cacheViews) {
            if (recyclerView != null) {
                FasterAdapter adapter = (FasterAdapter) recyclerView.getAdapter();
                LongSparseArray objectArray = adapter.getObjectArray();
                for (int i = 0, size = objectArray.size(); i < size; i++) {
                    selectedScheduleList.add(objectArray.keyAt(i));
                }
            }
        }
        return selectedScheduleList;
    }

    /**
     * Works like the all-pages version but for one page. The index must be 0 to pagerCount - 1 or
     * the array access throws, and a page never opened gives an empty list.
     */
    public List<Long> getSelectedScheduleList(int index) {
        List<Long> selectedScheduleList = new LinkedList<>();
        RecyclerView recyclerView = cacheViews[index];
        if (recyclerView != null) {
            FasterAdapter adapter = (FasterAdapter) recyclerView.getAdapter();
            LongSparseArray objectArray = adapter.getObjectArray();
            for (int i = 0, size = objectArray.size(); i < size; i++) {
                selectedScheduleList.add(objectArray.keyAt(i));
            }
        }
        return selectedScheduleList;
    }

    /**
     * A slot's start time in milliseconds and whether it can be picked; enabled drives the item's
     * enabled state when the slot is bound.
     */
    public static class Schedule {
        public final long date;
        public final boolean enabled;

        public Schedule(long date, boolean enabled) {
            this.date = date;
            this.enabled = enabled;
        }
    }

    public static class TitleDate {
        public final String title;
        public final long date;

        public TitleDate(String title, long date) {
            this.title = title;
            this.date = date;
        }
    }
}
