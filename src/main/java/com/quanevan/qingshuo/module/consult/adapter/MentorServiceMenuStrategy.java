/*
 * Shows a mentor's service packages as a single-choice list. Each row has a title, a method, the
 * price per session with its duration and minimum count, and a discount badge when the market
 * price is higher. selectIndex marks the chosen row, starting at the first. A tap on another row
 * rebinds the old and new rows and reports the new list index to an optional listener.
 */
package com.quanevan.qingshuo.module.consult.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.utils.PriceUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MentorServiceMenuStrategy extends Strategy<MentorServiceBean.TaocanBean> {

    private OnMenuSelectedListener onMenuSelectedListener;
    /**
     * List position of the chosen package, not the adapter position, so headers are excluded.
     */
    private int selectIndex = 0;

    @Override
    public FasterHolder onCreateHolder(ViewGroup parent) {
        return new FasterHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            @Override
            protected void onCreate(View viewType) {
                findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the already selected row does nothing.
                        if (!v.isSelected()) {
                            int lastSelect = selectIndex;
                            selectIndex = getListPosition();
                            // notifyItemChanged needs adapter positions, so the header space is
                            // added to both list indexes.
                            getAdapter().notifyItemChanged(lastSelect + getAdapter().getHeaderSpace(), new Object());
                            getAdapter().notifyItemChanged(selectIndex + getAdapter().getHeaderSpace(), new Object());
                            if (onMenuSelectedListener != null) {
                                onMenuSelectedListener.onMenuSelected(selectIndex);
                            }
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorServiceBean.TaocanBean data) {
        holder.setText(R.id.title, data.getTitle())
                .setText(R.id.service_mode, data.getMethod());
        // For example, a unit price of 80 and a market price of 100 passes 8.0 to discountShow,
        // followed by 折.
        if (data.getMarketPrice() > data.getUnitPrice()) {
            holder.setVisibile(R.id.menu_discount, View.VISIBLE)
                    .setText(R.id.menu_discount, PriceUtils.discountShow(data.getUnitPrice() * 10d / data.getMarketPrice()) + "折");
        } else {
            holder.setVisibile(R.id.menu_discount, View.GONE);
        }
        // getTime() is divided by 60 with integer division, so 3600 shows as 60分钟, followed by the
        // minimum count and 次起.
        holder.setText(R.id.price,
                PriceUtils.changePriceSize(data.getUnitPrice())
        .append("/次 (" + data.getTime() / 60L + "分钟)  " + data.getMinTime() + "次起")
        .foregroundResColor(R.color.color_v2_A8ACBE)
                .build());
        LinearLayout linearLayout = (LinearLayout) holder.findViewById(R.id.item);
        // Every bind sets both the selected state and the background, so recycled rows match
        // selectIndex.
        if (holder.getListPosition() == selectIndex) {
            holder.setSelected(R.id.item, true)
                    .setSelected(R.id.img_check, true);
            linearLayout.setBackgroundResource(R.drawable.icon_mentor_service_select);
        } else {
            holder.setSelected(R.id.item, false)
                    .setSelected(R.id.img_check, false);
            linearLayout.setBackgroundResource(R.drawable.icon_mentor_service_unselect);
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener onMenuSelectedListener) {
        this.onMenuSelectedListener = onMenuSelectedListener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_service_menu;
    }

    public interface OnMenuSelectedListener {
        void onMenuSelected(int select);
    }
}
