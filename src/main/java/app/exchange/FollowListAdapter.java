/*
 * Binds a followed-user entry into the follow list row: avatar with a user-icon placeholder,
 * nickname, follow and fan counts, and a mentor tag shown only when the flag is 1. When the
 * constructor flag enables the follow button (the no-argument constructor does), the button is
 * shown and each tap reports the user's id to the listener, whatever the current follow state.
 */
package app.exchange;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.mine.bean.MineFollowListBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class FollowListAdapter extends ItemProvider<MineFollowListBean.FollowInfo> {

    public FollowListener listener;
    public final boolean showFollowButton;

    public FollowListAdapter() {
        this(true);
    }

    @Override
    public int layoutId() {
        return R.layout.item_follow_list;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MineFollowListBean.FollowInfo item) {
        holder.setImageUrlWithPlaceholder(R.id.avatar, item.getPhotoUrl(), R.drawable.icon_user, R.drawable.icon_user)
                .setText2(R.id.nickname, item.getNickname());
        holder.setText2(R.id.content, "关注 " + item.getFollowCount() + "  粉丝 " + item.getFansCount())
                .setViewVisibility(R.id.tv_mentor, item.getIsMentorAnchor() == 1 ? View.VISIBLE : View.GONE);

        if (showFollowButton) {
            // Visibility is set on every bind so a recycled row keeps the button shown, and the
            // listener is checked at tap time, so setListener may also be called after binding.
            holder.setVisibility2(R.id.btn_follow, View.VISIBLE)
                    .setOnClickListener2(R.id.btn_follow, v -> {
                        if (listener != null) listener.onFollowClick(item.getUserId());
                    });
            if (item.isHasFollow()) {
                holder.setImageRes(R.id.follow_flag_text, R.drawable.icon_fans_follow2);
            } else {
                holder.setImageRes(R.id.follow_flag_text, R.drawable.icon_fans_follow1);
            }
        } else {
            holder.setVisibility2(R.id.btn_follow, View.GONE);
        }
    }

    public void setListener(FollowListener listener) {
        this.listener = listener;
    }

    public FollowListAdapter(boolean showFollowButton) {
        this.showFollowButton = showFollowButton;
    }

    public interface FollowListener {
        void onFollowClick(int userId);
    }
}
