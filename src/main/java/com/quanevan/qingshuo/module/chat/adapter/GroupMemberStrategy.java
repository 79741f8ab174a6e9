/*
 * Binds one group member row: avatar, nickname, a role badge with a two-count summary line, and a
 * follow button whose look and click depend on the follow status. The host registers one
 * OnClickListener through setOnClickListener. Without it, the follow button gets a null handler
 * and the row container's existing handler is left as it was. Click handlers are rebuilt on each
 * bind so they capture that bind's member.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.GroupMemberBean;
import com.quanevan.qingshuo.view.UserTypeItemView;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class GroupMemberStrategy extends Strategy<GroupMemberBean.GroupMember> {

    /**
     * Callbacks raised by member rows: onItemClick gets the member's user id and role code from
     * getIsMentorAnchor, and onFollowClick gets the user id of a member shown as not yet followed.
     */
    public interface OnClickListener {
        void onItemClick(long account, int accountType);

        void onFollowClick(long userId);
    }

    private GroupMemberStrategy.OnClickListener onClickListener;

    @Override
    public int layoutId() {
        return R.layout.item_group_member;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, GroupMemberBean.GroupMember data) {
        holder.setImage(R.id.avatar, data.getUserPhotoUrl(), R.drawable.icon_user, R.drawable.icon_user)
                .setText(R.id.nickname, data.getNickname());
        // Role code: 1 shows the mentor badge with course and fan counts, 2 the anchor badge with
        // program and fan counts, 4 the customer badge with the summary cleared, and any other
        // value the invalid badge with follow and fan counts. The default label sits before case
        // 4, but Java still sends 4 to its own case.
        switch (data.getIsMentorAnchor()) {
            case 1://导师
                holder.<UserTypeItemView>findViewById(R.id.user_type).setMentorType();
                holder.setText(R.id.desc, "课程 " + data.getCourseAmount() + "  粉丝 " + data.getFans());
                break;
            case 2://主播
                holder.<UserTypeItemView>findViewById(R.id.user_type).setAnchorType();
                holder.setText(R.id.desc, "专辑 " + data.getProgramAmount() + "  粉丝 " + data.getFans());
                break;
            default://非导师、非主播
                holder.<UserTypeItemView>findViewById(R.id.user_type).setInvalidType();
                holder.setText(R.id.desc, "关注 " + data.getFollow() + "  粉丝 " + data.getFans());
                break;
            case 4://客服
                holder.<UserTypeItemView>findViewById(R.id.user_type).setCustomerType();
                holder.setText(R.id.desc, null);
                break;
        }
        // Only statuses 0 and 2 offer a follow action. Statuses 1 and 3 bind a null handler so the
        // button does nothing, and 3 keeps the flag visible with a different drawable. A status
        // outside 0 to 3 touches none of these views, so they keep what the recycled row last
        // showed.
        switch (data.getFollowStatus()) {
            case 0:
            case 2:
                //0未关注1，已关注2, 未关注3, 互相关注
                View.OnClickListener listener = null;
                if (onClickListener != null) {
                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickListener.onFollowClick(data.getUserId());
                        }
                    };
                }
                holder.setText(R.id.follow_flag_text, "关注")
                        .setTextColorByRes(R.id.follow_flag_text, R.color.baseColor)
                        .setVisibile(R.id.follow_flag, View.VISIBLE)
                        .setImage(R.id.follow_flag, R.drawable.vector_add)
                        .setOnClickListener(R.id.btn_follow, listener);
                break;
            case 1:
                holder.setText(R.id.follow_flag_text, "已关注")
                        .setTextColorByRes(R.id.follow_flag_text, R.color.dark_bdbdbd)
                        .setVisibile(R.id.follow_flag, View.GONE)
                        .setOnClickListener(R.id.btn_follow, null);
                break;
            case 3:
                holder.setText(R.id.follow_flag_text, "互相关注")
                        .setTextColorByRes(R.id.follow_flag_text, R.color.dark_bdbdbd)
                        .setVisibile(R.id.follow_flag, View.VISIBLE)
                        .setImage(R.id.follow_flag, R.drawable.vector_follow_each)
                        .setOnClickListener(R.id.btn_follow, null);
                break;
        }
        if (onClickListener != null) {
            holder.setOnClickListener(R.id.container, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onItemClick(data.getUserId(), data.getIsMentorAnchor());
                }
            });
        }
    }

    public void setOnClickListener(GroupMemberStrategy.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
