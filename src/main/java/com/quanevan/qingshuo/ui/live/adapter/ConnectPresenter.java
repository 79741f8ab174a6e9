/*
 * Binds a row for a user who joined a live connection and picks one of three follow-button states
 * from the bean. The button is hidden on the signed-in user's own row. It shows an inert "已关注"
 * label when getHasFollowed() is 1, and a clickable "关注" button otherwise. Clicks go to the
 * ConnectView set by attachView, which must be attached before any row is clicked.
 */
package com.quanevan.qingshuo.ui.live.adapter;

import android.view.View;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.LiveResultConnectBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * Row of a user who joined a live connection: avatar, nickname and a follow button. Clicks go to
 * the attached ConnectView.
 */
public class ConnectPresenter extends ItemProvider<LiveResultConnectBean> {

    public interface ConnectView {

        /**
         * Receives the bean of a row tapped anywhere outside the follow button's own handler.
         */
        void onUserClick(LiveResultConnectBean bean);

        /**
         * Receives the id of the user whose follow button was tapped.
         */
        void refreshUser(long userId);
    }

    private ConnectView view;

    public void attachView(ConnectView view) {
        this.view = view;
    }

    @Override
    public int layoutId() {
        return R.layout.item_live_end_connect;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final LiveResultConnectBean data) {
        holder.setImageUrlWithDefault(R.id.avatar, data.getPhotoUrl(), R.drawable.icon_user, R.drawable.icon_user)
                .setText(R.id.nickname, data.getNickname());
        // The whole-row click reports the bean, separately from the follow button.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.onUserClick(data);
            }
        });
        // App.user is null-checked first, so with no signed-in user every row falls through to one
        // of the follow states.
        if (App.user != null && data.getUserId() == App.user.getId()) {
            holder.setViewVisibility(R.id.btn_follow, View.GONE);
        } else if (data.getHasFollowed() == 1) {
            // Passing null removes a listener left from an earlier bind of this recycled holder,
            // so a followed row cannot fire a follow.
            holder.setViewVisibility(R.id.btn_follow, View.VISIBLE)
                    .setOnClickListener(R.id.btn_follow, null)
                    .setText(R.id.follow_flag_text, "已关注")
                    .setTextColorRes(R.id.follow_flag_text, R.color.dark_bdbdbd)
                    .setViewVisibility(R.id.follow_flag, View.GONE);
        } else {
            // Any getHasFollowed() value other than 1 (e.g. 0) lands here.
            holder.setViewVisibility(R.id.btn_follow, View.VISIBLE)
                    .setText(R.id.follow_flag_text, "关注")
                    .setTextColorRes(R.id.follow_flag_text, R.color.baseColor)
                    .setViewVisibility(R.id.follow_flag, View.VISIBLE)
                    .setOnClickListener(R.id.btn_follow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the user id is passed; updating the bean and redrawing the row
                            // is left to the view.
                            view.refreshUser(data.getUserId());
                        }
                    });
        }
    }
}
