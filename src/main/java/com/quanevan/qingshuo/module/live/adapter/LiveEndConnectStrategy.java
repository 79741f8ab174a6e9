/*
 * Binds one LivePushListBean row in a user list: avatar, nickname, a role badge, and a follow
 * button whose look and click behaviour depend on the attention flag. The button is hidden on the
 * signed-in user's own row. Clicks on the button reach the listener set through
 * setOnItemClickListener, and only while the row's flag is 0.
 */
package com.quanevan.qingshuo.module.live.adapter;

import android.view.View;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.live.bean.LiveEndBean;
import com.quanevan.qingshuo.view.UserTypeItemView;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class LiveEndConnectStrategy extends Strategy<LiveEndBean.LivePushListBean> {

    public void setOnItemClickListener(OnItemEntryClickListener<LiveEndBean.LivePushListBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemEntryClickListener<LiveEndBean.LivePushListBean> onItemClickListener;

    @Override
    public int layoutId() {
        return R.layout.item_live_end_connect;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, LiveEndBean.LivePushListBean data) {
        holder.setImage(R.id.avatar, data.getHeadImage(), R.drawable.icon_user, R.drawable.icon_user)
                .setText(R.id.nickname, data.getNickName());
        // roleType is parsed as a numeric string. 1 selects the mentor badge, 2 the anchor badge,
        // and any other number the invalid badge. A non-numeric value makes parseInt throw
        // NumberFormatException.
        switch (Integer.parseInt(data.getRoleType())) {
            case 1:
                ((UserTypeItemView) holder.findViewById(R.id.user_type)).setMentorType();
                break;
            case 2:
                ((UserTypeItemView) holder.findViewById(R.id.user_type)).setAnchorType();
                break;
            default:
                ((UserTypeItemView) holder.findViewById(R.id.user_type)).setInvalidType();
                break;
        }
        // The ids are compared as strings, so App.user's long id is turned into decimal text
        // first. For example, id 42 matches only a userId of exactly "42".
        if (data.getUserId().equals(Long.toString(App.user.getId()))) {
            holder.setVisibile(R.id.btn_follow, View.GONE);
        } else {
            // 0 shows the text "关注" with the add icon and enables the click. Any other value takes
            // the branch below.
            if (data.getIsAttention() == 0) {
                holder.setVisibile(R.id.btn_follow, View.VISIBLE)
                        .setText(R.id.follow_flag_text, "关注")
                        .setTextColorByRes(R.id.follow_flag_text, R.color.baseColor)
                        .setVisibile(R.id.follow_flag, View.VISIBLE)
                        .setImage(R.id.follow_flag, R.drawable.vector_add)
                        .setOnClickListener(R.id.btn_follow, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(data);
                                }
                            }
                        });
            } else {
                // The click listener is cleared here because holders are reused. A row bound
                // earlier with flag 0 would otherwise keep firing the callback.
                holder.setVisibile(R.id.btn_follow, View.VISIBLE)
                        .setOnClickListener(R.id.btn_follow, null)
                        .setText(R.id.follow_flag_text, "已关注")
                        .setTextColorByRes(R.id.follow_flag_text, R.color.dark_bdbdbd)
                        .setVisibile(R.id.follow_flag, View.GONE);
            }
        }
    }
}
