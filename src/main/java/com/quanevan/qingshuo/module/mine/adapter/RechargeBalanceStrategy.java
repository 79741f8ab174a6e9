/*
 * Renders the recharge amount options for a list adapter and keeps one of them selected. Each row
 * shows its price followed by "元". Tapping a row moves the shared selection index, asks the
 * adapter to rebind the old and new rows, and reports the index to an optional listener. At bind
 * time each row compares its position with the index, so only the row at that index is drawn as
 * selected.
 */
package com.quanevan.qingshuo.module.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.RechargeBalanceBean;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class RechargeBalanceStrategy extends Strategy<RechargeBalanceBean> {
    public interface OnItemSelectListener {
        void onSelect(int position);
    }

    /**
     * Adapter position of the selected row; it starts at 0, so the first option is selected before
     * any tap.
     */
    private int index = 0;
    private OnItemSelectListener onItemSelectListener;

    @Override
    public int layoutId() {
        return R.layout.item_recharge_balance;
    }

    @Override
    public FasterHolder onCreateHolder(ViewGroup parent) {
        return new FasterHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            @Override
            protected void onCreate(final View itemView) {
                setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row that is already selected skips the rebinds but still
                        // notifies the listener.
                        if (!v.isSelected()) {
                            final int oldIndex = index;
                            index = getAdapterPosition();
                            // The old row must be rebound so that it loses its highlight. For
                            // example, tapping row 2 while row 0 is selected rebinds row 0 as
                            // unselected and row 2 as selected.
                            getAdapter().notifyItemChanged(oldIndex, new Object());
                            getAdapter().notifyItemChanged(index, new Object());
                        }
                        if (onItemSelectListener != null) {
                            onItemSelectListener.onSelect(index);
                        }
                    }
                });
            }
        };
    }

    private void select(FasterHolder holder, boolean selected, RechargeBalanceBean item) {
        SpannableFactory.Builder builder = SpannableFactory
                .create(Integer.toString(item.getPrice()));
        // A selected row colors both the price and the "元" suffix with baseColor; an unselected
        // row keeps the default text color.
        if (selected) {
            builder.foregroundResColor(R.color.baseColor)
                    .append("元")
                    .foregroundResColor(R.color.baseColor);
        } else {
            builder.append("元");
        }
        holder.setSelected(R.id.item, selected)
                .setText(R.id.item, builder.build());
    }

    @Override
    public void onBindViewHolder(final FasterHolder holder, RechargeBalanceBean item) {
        // Selection is worked out from the row's position at bind time and is not stored on the
        // item.
        select(holder, holder.getAdapterPosition() == index, item);
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public int getIndex() {
        return index;
    }

}
