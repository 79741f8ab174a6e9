/*
 * Binds one row of the followed-users list, using the same layout and header as the fans list:
 * avatar, nickname, a badge from getIsMentorAnchor and the count line. When the button is enabled
 * it is shown on every row, and every tap reports the user id to the OnUnFollowListener. The
 * listener is checked at tap time, so one set after binding still gets the taps. getFollowed only
 * decides the label and the icon.
 */
package com.quanevan.qingshuo.module.mine.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.mine.bean.MineFollowListBean;
import com.quanevan.qingshuo.view.UserTypeItemView;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MineFollowListStrategy extends Strategy<MineFollowListBean.FollowInfo> {

    private final boolean showFunctionBtn;
    private OnUnFollowListener onUnFollowListener;

    public MineFollowListStrategy() {
        this(true);
    }

    public MineFollowListStrategy(boolean showFunctionBtn) {
        this.showFunctionBtn = showFunctionBtn;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, MineFollowListBean.FollowInfo data) {
        holder.setImage(R.id.avatar, data.getPhotoUrl(), R.drawable.icon_user, R.drawable.icon_user)
                .setText(R.id.nickname, data.getNickname());
        // A value of 1 selects the mentor badge, 2 the anchor badge, and anything else the invalid
        // badge.
        switch (data.getIsMentorAnchor()) {
            case 1:
                ((UserTypeItemView) holder.findViewById(R.id.user_type)).setMentorType();
                holder.setText(R.id.content, "关注 " + data.getFollowCount() + "  粉丝 " + data.getFansCount());
                break;
            case 2:
                ((UserTypeItemView) holder.findViewById(R.id.user_type)).setAnchorType();
                holder.setText(R.id.content, "关注 " + data.getFollowCount() + "  粉丝 " + data.getFansCount());
                break;
            default:
                ((UserTypeItemView) holder.findViewById(R.id.user_type)).setInvalidType();
                holder.setText(R.id.content, "关注 " + data.getFollowCount() + "  粉丝 " + data.getFansCount());
                break;
        }
        if (showFunctionBtn) {
            // Visibility is set explicitly, so this branch does not depend on the layout's
            // default.
            holder.setVisibile(R.id.btn_follow, View.VISIBLE)
                    .setOnClickListener(R.id.btn_follow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != onUnFollowListener) {
                                onUnFollowListener.onUnFollowClick(data.getUserId());
                            }
                        }
                    });
            // A value of 0 shows only the 已关注 text with the icon hidden. Any other value shows
            // 互相关注 with its icon. Both cases use the same light color and the same unfollow
            // action.
            if (data.getFollowed() == 0) {
                holder.setText(R.id.follow_flag_text, "已关注")
                        .setTextColorByRes(R.id.follow_flag_text, R.color.dark_eaeaea)
                        .setVisibile(R.id.follow_flag, View.GONE);
            } else {
                holder.setText(R.id.follow_flag_text, "互相关注")
                        .setTextColorByRes(R.id.follow_flag_text, R.color.dark_eaeaea)
                        .setVisibile(R.id.follow_flag, View.VISIBLE)
                        .setImage(R.id.follow_flag, R.drawable.vector_follow_each);
            }
        } else {
            // Hidden on every row when the instance was built with false.
            holder.setVisibile(R.id.btn_follow, View.GONE);
        }
    }

    public void setOnUnFollowListener(OnUnFollowListener onUnFollowListener) {
        this.onUnFollowListener = onUnFollowListener;
    }

    @Override
    public int layoutId() {
        return R.layout.include_item_follow_or_fans_list;
    }

    public interface OnUnFollowListener {

        void onUnFollowClick(int userId);

    }

}
