/*
 * Renders the list of service-mode price entries so that one row is highlighted, tracked by
 * selectIndex, which starts at 0. initAndProcess sorts the backing list in place before it is
 * shown. A tap on a row's container moves selectIndex to that row and refreshes the whole adapter
 * so every row rebinds its highlight and icon. The tapped index is then reported to the registered
 * listener. Icons are chosen by list position, not by the entry's method.
 */
package com.quanevan.qingshuo.module.consult.adapter;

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

    /**
     * Position of the highlighted row, read for every row in onBindViewHolder and exposed by
     * getSelectIndex; the default 0 means the first row counts as selected before any tap.
     */
    private int selectIndex = 0;
    private OnModeSelectedListener onModeSelectedListener;

    /**
     * Sorts the caller's list in place by PriceArrayBean's natural ordering, so it must run before
     * the list reaches the adapter for positions to match. Null or empty input returns unchanged.
     */
    public void initAndProcess(List<MentorServiceBean.PriceArrayBean> priceArray) {
        if (EmptyUtils.isEmpty(priceArray)) {
            return;
        }
//        选择方式的排序
        Collections.sort(priceArray);
    }

    @Override
    public FasterHolder onCreateHolder(ViewGroup parent) {
        return new FasterHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            @Override
            protected void onCreate(View itemView) {
                findViewById(R.id.ll_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a tap on an unselected row changes the selection;
                        // notifyDataSetChanged rebinds all rows so the previously highlighted row
                        // loses its selected state.
                        if (!v.isSelected()){
                            v.setSelected(true);
                            int position = selectIndex;
                            selectIndex = getListPosition();
                            getAdapter().notifyDataSetChanged();
                        }
                        // Fires on every tap, including a repeat tap on the already-selected row,
                        // and passes the current selectIndex.
                        if (onModeSelectedListener != null) {
                            onModeSelectedListener.onModeSelected(selectIndex);
                        }
                    }
                });
            }
        };
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_service_mode;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorServiceBean.PriceArrayBean item) {
        // One specific method value is shown under a different label; every other method is shown
        // as returned by getMethod.
        holder.setText(R.id.tv_item, item.getMethod().equals("语音") ? "通话" : item.getMethod());
        holder.setSelected(R.id.ll_container, holder.getListPosition() == selectIndex);

        // The icon depends only on position: row 0 gets the phone pair, row 1 the video pair, and
        // every later row the offline pair, each in a selected or unselected form. With
        // selectIndex 1, row 0 shows the unselected phone icon and row 1 shows the selected video
        // icon.
        if (holder.getListPosition() == 0){
            holder.setImage(R.id.img_item, holder.getListPosition() == selectIndex ? R.drawable.icon_order_call_phone : R.drawable.icon_order_call_phone_unselect);
        }else if (holder.getListPosition() == 1){
            holder.setImage(R.id.img_item, holder.getListPosition() == selectIndex ? R.drawable.icon_order_call_video : R.drawable.icon_order_call_video_unselect);
        }else {
            holder.setImage(R.id.img_item, holder.getListPosition() == selectIndex ? R.drawable.icon_order_off_line : R.drawable.icon_order_off_line_unselect);
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setOnModeSelectedListener(OnModeSelectedListener onModeSelectedListener) {
        this.onModeSelectedListener = onModeSelectedListener;
    }

    public interface OnModeSelectedListener {
        void onModeSelected(int selectIndex);
    }


}
