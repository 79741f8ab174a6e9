/*
 * Binds one group member row and turns its taps into listener calls that carry the member's user
 * id. The member's follow status decides both the follow button's label and whether the button
 * reacts. A tap anywhere on the row reports the id together with the member's mentor-anchor value.
 */
package com.quanevan.qingshuo.ui.chat.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.GroupMemberBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * One group member row: avatar, nickname, stats and a follow button for members not followed yet.
 */
public class GroupMemberItemProvider extends ItemProvider<GroupMemberBean.GroupMember> {
    /**
     * Checked for null at click time, so taps made before setListener is called are dropped.
     */
    private GroupMemberItemListener listener;

    public void setListener(GroupMemberItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_group_member;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final GroupMemberBean.GroupMember data) {
        holder.setImageUrlWithPlaceholder(R.id.avatar, data.getUserPhotoUrl(), R.drawable.icon_user, R.drawable.icon_user)
                .setText2(R.id.nickname, data.getNickname())
                .setText2(R.id.desc, "关注 " + data.getFollow() + "  粉丝 " + data.getFans());
        // 0 and 2: not followed yet, so the button follows; 1 and 3: already followed.
        boolean canFollow = data.getFollowStatus() == 0 || data.getFollowStatus() == 2;
        // Examples: status 2 shows the follow label and gets a click handler. Status 3 shows the
        // mutual-follow label and status 1 the followed label; both pass null, so the button gets
        // no handler.
        holder.setText2(R.id.follow_flag_text, canFollow ? "关注" : data.getFollowStatus() == 3 ? "互相关注" : "已关注")
                .setOnClickListener2(R.id.btn_follow, !canFollow ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The user id is narrowed to int here and in the row handler below,
                            // because the listener takes int.
                            listener.onAvatarClicked((int) data.getUserId());
                        }
                    }
                })
                .setOnClickListener2(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMemberAction((int) data.getUserId(), data.getIsMentorAnchor());
                        }
                    }
                });
    }

    public interface GroupMemberItemListener {
        /** Follow the member with this user id. */
        void onAvatarClicked(int userId);

        void onMemberAction(int userId, int type);

        /** Asks for the next page of members. */
        void onInviteClicked();
    }
}
