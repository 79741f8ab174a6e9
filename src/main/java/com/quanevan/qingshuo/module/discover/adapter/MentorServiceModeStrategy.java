/*
 * Binds each consultation mode row with a label and an icon, and tracks one selected mode by list
 * position. initAndProcess sorts the mode list in place. Icons are picked by position alone: 0
 * uses the phone pair, 1 the video pair, and any later row the offline pair. A tap on an
 * unselected row moves selectIndex and rebinds every row. The listener is called on every tap,
 * including a tap on the row that is already selected.
 */
package com.quanevan.qingshuo.module.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.util.Collections;
import java.util.List;

public class MentorServiceModeStrategy extends Strategy<MentorServiceBean.PriceArrayBean> {

    public interface OnModeSelectedListener {
        void onModeSelected(int index);
    }

    private int selectIndex = 0;
    private OnModeSelectedListener onModeSelectedListener;

    /**
     * Null or empty lists are left as they are; otherwise the sort uses PriceArrayBean's natural
     * ordering, so the bean must be Comparable.
     */
    public void initAndProcess(List<MentorServiceBean.PriceArrayBean> list) {
        if (EmptyUtils.isEmpty(list)) {
            return;
        }

        Collections.sort(list);
    }



    @Override
    public FasterHolder onCreateHolder(ViewGroup parent) {
        return new FasterHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            @Override
            protected void onCreate(View itemView) {
                findViewById(R.id.ll_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!v.isSelected()) {
                            v.setSelected(true);
                            int lastSelected = selectIndex;
                            selectIndex = getListPosition();

                            // A full refresh is used so the old row's selected state and icon
                            // revert as well as the new row's change.
                            getAdapter().notifyDataSetChanged();
                        }
                        if (onModeSelectedListener != null) {
                            onModeSelectedListener.onModeSelected(selectIndex);
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorServiceBean.PriceArrayBean info) {
        // One specific method label is swapped for a different display label; every other method
        // is shown as given.
        holder.setText(R.id.tv_item, info.getMethod().equals("语音") ? "通话" : info.getMethod());
        holder.setSelected(R.id.ll_container, holder.getListPosition() == selectIndex);
        // The icon follows position, not method, and each pair has a selected and an unselected
        // drawable chosen by comparing with selectIndex.
        if ( holder.getListPosition() == 0) {
            holder.setImage(R.id.img_item, holder.getListPosition() == selectIndex ? R.drawable.icon_order_call_phone : R.drawable.icon_order_call_phone_unselect);
        } else if ( holder.getListPosition() == 1) {
            holder.setImage(R.id.img_item, holder.getListPosition() == selectIndex ? R.drawable.icon_order_call_video : R.drawable.icon_order_call_video_unselect);
        } else {
            holder.setImage(R.id.img_item, holder.getListPosition() == selectIndex ? R.drawable.icon_order_off_line : R.drawable.icon_order_off_line_unselect);
        }

    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setOnModeSelectedListener(OnModeSelectedListener onModeSelectedListener) {
        this.onModeSelectedListener = onModeSelectedListener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_service_mode;
    }
}
