/*
 * Renders one day's time slots and handles picking them. Each bound row shows a time range, is
 * disabled when the slot is unavailable, and shows as selected when isSelect reports its start
 * time; a click toggles selection through select and unSelect while selectedCount enforces
 * maxSelect. Each change that goes through is reported to selectionListener with true for an add
 * and false for a removal.
 */
package mentor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.core.util.Pair;

/**
 * 时间槽位列表模块
 */
public class TimeSlotAdapter extends ItemProvider<AppointPagerAdapter.TimeSlot> {
    /**
     * 0 or less allows any number of picks, 1 makes each pick replace the previous one, and larger
     * values cap the count.
     */
    public final int maxSelect;
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Picks on this adapter only, so on one day's page; the deselect branch keeps it at 0 or more.
     */
    public int selectedCount = 0;
    public SelectionListener selectionListener;


    @Override
    public int layoutId() {
        return R.layout.item_dialog_pager_appoint;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, AppointPagerAdapter.TimeSlot data) {
        // A row's range ends where the next slot starts, so slots at 09:00 and 10:00 show
        // 09:00-10:00 on the first row; the last row always shows 23:00-00:00 whatever its start
        // time.
        if (holder.getDataCount() != holder.getAdapter().getDataSize() - 1) {
            AppointPagerAdapter.TimeSlot next = (AppointPagerAdapter.TimeSlot) holder.getAdapter()
                    .getItem(holder.getDataCount() + 1);
            holder.setText2(R.id.item, timeFormat.format(new Date(data.startMillis)) + "-" +
                    timeFormat.format(new Date(next.startMillis)));
        } else {
            holder.setText2(R.id.item, "23:00-00:00");
        }
        holder.setViewEnabled(R.id.item, data.available);
        // Selection comes from the adapter's selection record, so a rebound row shows its saved
        // state.
        holder.setViewSelected(R.id.item, isSelect(holder, data.startMillis));
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            @Override
            public void onViewBound(View view) {
                final BaseViewHolder holder = this;
                getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on unavailable, disabled slots do nothing and fire no callback.
                        if (!getView(R.id.item).isEnabled())
                            return;
                        // The slot is looked up by position at tap time.
                        final long startMillis = ((AppointPagerAdapter.TimeSlot) getAdapter().getItem(getDataCount())).startMillis;
                        boolean lastSelect = getView(R.id.item).isSelected();
                        if (lastSelect) {
                            selectedCount--;
                            selectedCount = Math.max(0, selectedCount);
                            getView(R.id.item).setSelected(false);
                            unSelect(holder, startMillis);
                        } else {
                            if (maxSelect <= 0) {
                                //无最大限制，允许多选
                                selectedCount++;
                                getView(R.id.item).setSelected(true);
                                select(holder, startMillis);
                            } else if (maxSelect == 1) {
                                //独占选择
                                getView(R.id.item).setSelected(true);
                                select(holder, startMillis);
                                // In exclusive mode the previous pick recorded in lastSelected is
                                // unselected and its row redrawn, then this slot becomes
                                // lastSelected.
                                if (lastSelected != null) {
                                    unSelect(holder, lastSelected.second);
                                    holder.getAdapter().notifyItemUpdated(lastSelected.first, new Object());
                                }
                                selectedCount = 1;
                                lastSelected = new Pair<>(holder.getDataCount(), startMillis);
                            } else {
                                //限制选择数量
                                if (selectedCount >= maxSelect)
                                    return;
                                // Reached only below the cap, because the check above returns
                                // without a callback once selectedCount equals maxSelect.
                                if (selectedCount < maxSelect) {
                                    selectedCount++;
                                    getView(R.id.item).setSelected(true);
                                    select(holder, startMillis);
                                }
                            }
                        }
                        // lastSelect false means this tap added a slot, so the callback receives
                        // true.
                        if (selectionListener != null)
                            selectionListener.onSelectionChanged(!lastSelect);
                    }
                });
            }
        };
    }

    public TimeSlotAdapter(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public interface SelectionListener {
        void onSelectionChanged(boolean add);
    }

    /**
     * Previous exclusive pick as data index and start time; null until the first pick when
     * maxSelect is 1.
     */
    public Pair<Integer, Long> lastSelected = null;

}
