/*
 * Binds one connection-application row and routes its agree button to whoever called attachView.
 * The listener field is read at click time, so attachView has to run before the first row is
 * clicked.
 */
package com.quanevan.qingshuo.ui.live.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.LiveApplyConnectBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * Row of a connection application: avatar, nickname and an agree button reported to the
 * attached AgreeListener.
 */
public class ApplyPresenter extends ItemProvider<LiveApplyConnectBean> {

    public interface AgreeListener {

        /**
         * Receives the row's LiveApplyConnectBean, typed as Object.
         */
        void onAgreeClick(Object data);
    }

    private AgreeListener listener;

    /**
     * Replaces any earlier listener. Rows that are already bound use the new one on their next
     * click, because the click handler reads the field.
     */
    public void attachView(AgreeListener listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_live_connect_apply;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final LiveApplyConnectBean data) {
        // Both default drawables are icon_user, so a missing or failing photo shows the same
        // placeholder.
        holder.setImageUrlWithDefault(R.id.avatar, data.getPhotoUrl(), R.drawable.icon_user, R.drawable.icon_user)
                .setText(R.id.nickname, data.getNickname())
                .setOnClickListener(R.id.btn_connect, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // data is the bean captured at bind time, so a recycled holder reports
                        // whichever bean it was last bound to.
                        listener.onAgreeClick(data);
                    }
                });
    }
}
