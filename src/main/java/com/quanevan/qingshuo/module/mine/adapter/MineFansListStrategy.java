/*
 * Binds one row of a fans list: avatar, nickname, a badge picked from getIsMentorAnchor, and a
 * line with follow and fan counts. Unless it is turned off in the constructor, the row also has a
 * follow button. A fan the user does not follow back gets a 关注 button that reports the fan's user
 * id to the OnFollowListener. A mutual follow shows a 互相关注 label that cannot be tapped. The
 * listener is read when a row is bound, so it must be set before binding to take effect.
 */
package com.quanevan.qingshuo.module.mine.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.mine.bean.MineFansListBean;
import com.quanevan.qingshuo.view.UserTypeItemView;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MineFansListStrategy extends Strategy<MineFansListBean.FansInfo> {

    /**
     * Fixed per instance, so every row takes the same branch; false hides the button area on every
     * row.
     */
    private final boolean showFunctionBtn;
    private OnFollowListener onFollowListener;

    /**
     * The button is shown by default.
     */
    public MineFansListStrategy() {
        this(true);
    }

    public MineFansListStrategy(boolean showFunctionBtn) {
        this.showFunctionBtn = showFunctionBtn;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, MineFansListBean.FansInfo data) {
        holder.setImage(R.id.avatar, data.getPhotoUrl(), R.drawable.icon_user, R.drawable.icon_user)
                .setText(R.id.nickname, data.getNickname());
        // A value of 1 selects the mentor badge, 2 the anchor badge, and any other value the
        // invalid badge. The count text is the same in all three cases.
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
            // A value of 0 means the fan is not followed back; any other value is treated as a
            // mutual follow.
            if (data.getFollowEachOther() == 0) {
                // When no OnFollowListener is set at bind time, a null click listener is passed,
                // so the button does nothing.
                holder.setText(R.id.follow_flag_text, "关注")
                        .setTextColorByRes(R.id.follow_flag_text, R.color.baseColor)
                        .setVisibile(R.id.follow_flag, View.VISIBLE)
                        .setImage(R.id.follow_flag, R.drawable.vector_add)
                        .setOnClickListener(R.id.btn_follow, null != onFollowListener ? new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onFollowListener.onFollowClick(data.getUserId());
                            }
                        } : null);
            } else {
                // Passing null here stops a recycled row from keeping the follow handler it got as
                // a 关注 row.
                holder.setText(R.id.follow_flag_text, "互相关注")
                        .setTextColorByRes(R.id.follow_flag_text, R.color.dark_eaeaea)
                        .setVisibile(R.id.follow_flag, View.VISIBLE)
                        .setImage(R.id.follow_flag, R.drawable.vector_follow_each)
                        .setOnClickListener(R.id.btn_follow, null);
            }
        } else {
            // The visible branch never sets the button's visibility, so there it keeps whatever
            // the inflated layout gives it.
            holder.setVisibile(R.id.btn_follow, View.GONE);
        }
    }

    public void setOnFollowListener(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    @Override
    public int layoutId() {
        return R.layout.include_item_follow_or_fans_list;
    }

    public interface OnFollowListener {

        void onFollowClick(int userId);

    }

}
