/*
 * Renders each schedule slot as an hour:minute label and handles taps that select or deselect it,
 * under a limit fixed at construction. A maxSelected of zero or less means no limit. A value of 1
 * means single choice, where a new pick replaces the old one. Any larger value caps how many slots
 * can be selected at once. The selection count and the last single pick live on this strategy, not
 * on a holder, so they span every row it builds. Marks are recorded through select/unSelect by
 * date and read back through isSelect when a row is rebound.
 */
package com.quanevan.qingshuo.module.discover.adapter;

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

    public interface OnSelectScheduleListener {
        void onSelectScheduleChange(boolean isSelect);
    }

    /**
     * Only hour and minute are kept, in the device locale, so two slots on different days at 14:05
     * show the same label.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final int maxSelected;
    private int selectCount = 0;
    /**
     * Adapter position and date of the current pick in single-choice mode; null when nothing is
     * picked, and cleared when that slot is tapped again.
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
            protected void onCreate(View itemView) {
                final FasterHolder holder = this;
                findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Disabled slots (item.enabled false at bind) ignore taps entirely,
                        // including the listener call below.
                        if (!findViewById(R.id.item).isEnabled()) {
                            return;
                        }
                        // The date of the item at this list position is the key passed to
                        // select/unSelect and later read by isSelect.
                        long date = ((MentorServiceAppointPagerAdapter.Schedule) getAdapter().getListItem(getListPosition())).date;
                        boolean isSelect = findViewById(R.id.item).isSelected();
                        if (isSelect) {
                            selectCount--;
                            // The clamp keeps the count at zero or above even if deselects
                            // outnumber the selects that were counted.
                            selectCount = Math.max(0, selectCount);
                            findViewById(R.id.item).setSelected(false);
                            unSelect(holder, date);
                            if (maxSelected == 1) {
                                lastedSelectedInSingle = null;
                            }
                        } else {
                            // Unlimited mode: the count rises without bound.
                            if (maxSelected <= 0) {
                                selectCount++;
                                findViewById(R.id.item).setSelected(true);
                                select(holder, date);
                            } else if (maxSelected == 1) {
                                findViewById(R.id.item).setSelected(true);
                                select(holder, date);
                                // The previous single pick is deselected by its date, and its row
                                // is refreshed at its stored adapter position with a payload
                                // object.
                                if (lastedSelectedInSingle != null) {
                                    unSelect(holder, lastedSelectedInSingle.second);
                                    getAdapter().notifyItemChanged(lastedSelectedInSingle.first, new Object());
                                }
                                // The count stays at 1 in single mode, since each pick replaces
                                // the old one.
                                selectCount = 1;
                                lastedSelectedInSingle = new Pair<>(getAdapterPosition(), date);
                            } else {
                                // With maxSelected 3 and three already picked, a fourth tap
                                // changes no state, although the listener below is still called
                                // with true.
                                if (selectCount < maxSelected) {
                                    selectCount++;
                                    findViewById(R.id.item).setSelected(true);
                                    select(holder, date);
                                }
                            }
                        }
                        // isSelect holds the state before the tap, so its negation is what the
                        // listener receives.
                        if (onSelectScheduleListener != null) {
                            onSelectScheduleListener.onSelectScheduleChange(!isSelect);
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorServiceAppointPagerAdapter.Schedule item) {
        // Selection is restored from isSelect by date on every bind, so a recycled view shows the
        // mark of its new item.
        holder.setText(R.id.item, sdf.format(new Date(item.date)));
        holder.setEnabled(R.id.item, item.enabled);
        holder.setSelected(R.id.item, isSelect(holder, item.date));
    }

    public void setOnSelectScheduleListener(OnSelectScheduleListener onSelectScheduleListener) {
        this.onSelectScheduleListener = onSelectScheduleListener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_dialog_pager_appoint;
    }
}
