/*
 * Shows recharge amounts as a single-choice list, remembering the chosen row's adapter position in
 * index, which starts at 0 so the first row begins selected. A click on a row moves index, asks
 * the adapter to rebind the old and new rows, and then reports index to the listener. Each rebind
 * runs onBindViewHolder, which compares the row's position with index to draw it as selected or
 * not.
 */
package com.quanevan.qingshuo.module.pour.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.RechargeBalanceBean;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class AccountRechargeStrategy extends Strategy<RechargeBalanceBean> {

    /**
     * Adapter position of the selected row, shared by the click handler, onBindViewHolder and
     * getIndex.
     */
    private int index = 0;

    @Override
    public FasterHolder onCreateHolder(ViewGroup parent) {
        return new FasterHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            @Override
            protected void onCreate(View view) {
                setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click on a row already selected skips the refresh but still reports
                        // index to the listener.
                        if (!v.isSelected()) {
                            // The old position is saved first because both rows must be rebound:
                            // the old one to clear its look and the new one to show it.
                            int old = index;
                            index = getAdapterPosition();
                            getAdapter().notifyItemChanged(old, new Object());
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

    private void select(FasterHolder holder, boolean b, RechargeBalanceBean item) {
        // The price is shown as whole units followed by "元", for example a price of 50 gives
        // "50元"; only the selected row gets the white colour calls.
        SpannableFactory.Builder builder = SpannableFactory.create(Integer.toString(item.getPrice()));
        if (b) {
            builder.foregroundResColor(R.color.white)
                    .append("元")
                    .foregroundResColor(R.color.white);
        } else {
            builder.append("元");
        }
        holder.setSelected(R.id.item, b)
                .setText(R.id.item, builder.build());
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, RechargeBalanceBean item) {
        // With index 2, only the third row binds as selected and every other row binds as
        // unselected.
        select(holder, holder.getAdapterPosition() == index, item);
    }

    @Override
    public int layoutId() {
        return R.layout.item_account_recharge;
    }

    private OnItemSelectListener onItemSelectListener;

    public interface OnItemSelectListener {
        void onSelect(int index);
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public int getIndex() {
        return index;
    }
}
