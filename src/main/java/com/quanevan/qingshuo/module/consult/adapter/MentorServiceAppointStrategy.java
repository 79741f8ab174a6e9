/*
 * Binds the time slots of one day page and handles taps on them. Each slot shows its start time up
 * to the next slot's start. A tap toggles selection under a limit: a maxSelected of zero or less
 * means unlimited, one means a single choice that replaces the previous one, and larger values cap
 * how many slots can be picked. The date of each change goes to the inherited select and unSelect
 * methods, and the optional listener hears whether the tap selected or deselected.
 */
package com.quanevan.qingshuo.module.consult.adapter;

import androidx.core.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MentorServiceAppointStrategy extends Strategy<MentorServiceAppointPagerAdapter.Schedule> {

    private final int maxSelected;

    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Number of picked slots in this strategy instance. It never drops below zero, limits the
     * capped mode, and is reset to 1 in single mode.
     */
    private int selectCount = 0;

    /**
     * In single mode, the adapter position and date of the current pick, so the next pick can
     * deselect and rebind it.
     */
    private Pair<Integer, Long> lastedSelectedInSingle = null;

    private OnSelectScheduleListener onSelectScheduleListener;

    public MentorServiceAppointStrategy(int maxSelected) {
        this.maxSelected = maxSelected;
    }

    @Override
    public FasterHolder onCreateHolder(ViewGroup parent) {
        return new FasterHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            @Override
            protected void onCreate(View viewType) {
                FasterHolder holder = this;
                findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabled slots ignore taps and do not notify the listener.
                        if (!findViewById(R.id.item).isEnabled()) {
                            return;
                        }
                        MentorServiceAppointPagerAdapter.Schedule schedule = (MentorServiceAppointPagerAdapter.Schedule) getAdapter().getListItem(getListPosition());
                        long date = schedule.date;
                        // The view's selected state before this tap decides whether the tap
                        // selects or deselects.
                        boolean select = findViewById(R.id.item).isSelected();
                        if (select) {
                            selectCount--;
                            selectCount = Math.max(0, selectCount);
                            findViewById(R.id.item).setSelected(false);
                            unSelect(holder, date);
                            lastedSelectedInSingle = null;
                        } else {
                            if (maxSelected <= 0) {
                                selectCount++;
                                findViewById(R.id.item).setSelected(true);
                                select(holder, date);
                            } else if (maxSelected == 1) {
                                findViewById(R.id.item).setSelected(true);
                                select(holder, date);

                                // The payload makes the old row rebind, so its onBindViewHolder
                                // refreshes its selected state from isSelect.
                                if (lastedSelectedInSingle != null) {
                                    unSelect(holder, lastedSelectedInSingle.second);
                                    holder.getAdapter().notifyItemChanged(lastedSelectedInSingle.first, new Object());
                                }
                                selectCount = 1;
                                lastedSelectedInSingle = new Pair<>(holder.getAdapterPosition(), date);
                            } else if (selectCount < maxSelected) {
                                selectCount++;
                                findViewById(R.id.item).setSelected(true);
                                select(holder, date);
                            }
                        }

                        if (onSelectScheduleListener != null) {
                            // Called after every tap on an enabled slot, with true when the slot
                            // was unselected before the tap.
                            onSelectScheduleListener.onSelectScheduleChange(!select);
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorServiceAppointPagerAdapter.Schedule data) {
        // The label ends at the next slot's start, so slots at 09:00 and 10:00 give 09:00-10:00.
        // The last slot has no successor, so it shows a fixed 23:00-00:00.
        if (holder.getListPosition() != holder.getAdapter().getListSize() - 1) {
            long nextDate = ((MentorServiceAppointPagerAdapter.Schedule) holder.getAdapter().getSnapList().get(holder.getListPosition() + 1)).date;
            holder.setText(R.id.item, sdf.format(new Date(data.date)) + "-" + sdf.format(new Date(nextDate)));
        } else {
            holder.setText(R.id.item, "23:00-00:00");
        }
        holder.setEnabled(R.id.item, data.enabled);
        // Selection comes from the recorded dates, not the view, so recycled holders show the
        // right state.
        holder.setSelected(R.id.item, isSelect(holder, data.date));
    }

    public void setOnSelectScheduleListener(OnSelectScheduleListener onSelectScheduleListener) {
        this.onSelectScheduleListener = onSelectScheduleListener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_dialog_pager_appoint;
    }

    public interface OnSelectScheduleListener {
        void onSelectScheduleChange(boolean selected);
    }
}
