/*
 * An item provider that hands its layout and binding to an AppointItemHelper built with the order
 * status. Its listener is adapted from the helper's callback.
 */
package com.quanevan.qingshuo.ui.order.adapter;

import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import order.ui.AppointItemHelper;

/**
 * One appointment time of an order detail, bound by the current appointment row.
 */
public class AppointDateAdapter extends ItemProvider<MentorServiceOrderDetailBean.BespeakTimeBean> {

    private final AppointItemHelper helper;

    /**
     * The status is fixed when the adapter is built; the helper receives it once and keeps it.
     */
    public AppointDateAdapter(int status) {
        helper = new AppointItemHelper(status);
    }

    public void setListener(final AppointDateListener listener) {
        // The helper hands back its clicked item untyped, so it is cast to BespeakTimeBean. The
        // bound data is of that type, which is what makes the cast hold.
        helper.setOnAppointClickListener(bean -> listener.showReselectAppointDialog((MentorServiceOrderDetailBean.BespeakTimeBean) bean));
    }

    @Override
    public int layoutId() {
        return helper.layoutId();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MentorServiceOrderDetailBean.BespeakTimeBean data) {
        helper.onBindViewHolder(holder, data);
    }

    public interface AppointDateListener {
        void showReselectAppointDialog(MentorServiceOrderDetailBean.BespeakTimeBean item);
    }
}
