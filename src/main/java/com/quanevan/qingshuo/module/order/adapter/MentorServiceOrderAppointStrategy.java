/*
 * Binds appointment time rows for a mentor service order, showing either a completed label or a
 * reselect button for each slot while the order is live, and neither otherwise. Liveness is fixed
 * at construction, either from a status code or given directly, and reselect clicks pass the slot
 * bean to an optional listener.
 */
package com.quanevan.qingshuo.module.order.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.order.bean.BespeakTimeBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MentorServiceOrderAppointStrategy extends Strategy<BespeakTimeBean> {
    private boolean orderLive = false;

    /**
     * Statuses 1, 2 and 3 count as live; 0 or 4, for example, leaves both slot controls hidden.
     */
    public MentorServiceOrderAppointStrategy(int status){
        this.orderLive = status == 1
                || status == 2
                || status == 3;
    }

    public MentorServiceOrderAppointStrategy(boolean orderLive) {
        this.orderLive = orderLive;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, BespeakTimeBean data) {
        holder.setText(R.id.item, data.getTime());
        // Every branch sets the visibility of both views, so a rebind never leaves one showing
        // from a previous slot.
        if (orderLive) {
            // A slot counts as done when its own status is 3 or the teacher confirmed it, e.g.
            // status 1 with teacherConfirm 1 still shows the completed label.
            if (data.getStatus() == 3 || data.getTeacherConfirm() == 1) {
                holder.setVisibile(R.id.btn_reselect, View.GONE)
                        .setVisibile(R.id.tv_complete, View.VISIBLE);
            } else {
                holder.setVisibile(R.id.tv_complete, View.GONE)
                        .setVisibile(R.id.btn_reselect, View.VISIBLE)
                        .setOnClickListener(R.id.btn_reselect, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onFunctionClickListener != null) {
                                    onFunctionClickListener.onItemReselectFunctionClick(data);
                                }

                            }
                        });
            }
        } else {
            holder.setVisibile(R.id.btn_reselect, View.GONE)
                    .setVisibile(R.id.tv_complete, View.GONE);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_service_order_appoint;
    }

    public interface OnFunctionClickListener {
        void onItemReselectFunctionClick(BespeakTimeBean data);
    }

    private OnFunctionClickListener onFunctionClickListener;

    public void setOnFunctionClickListener(OnFunctionClickListener onFunctionClickListener) {
        this.onFunctionClickListener = onFunctionClickListener;
    }
}
