/*
 * Binds a fan entry into the follow/fans row: avatar with a user-icon placeholder, nickname,
 * follow and fan counts, and a mentor tag shown only when the flag is 1. The constructor flag
 * fixes per instance whether the follow button is handled, and the no-argument constructor sets it
 * to true.
 */
package app.exchange;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.mine.bean.MineFansListBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class FansListAdapter extends ItemProvider<MineFansListBean.FansInfo> {
    public FansFollowListener listener;
    public final boolean showFollowButton;

    public FansListAdapter() {
        this(true);
    }


    @Override
    public int layoutId() {
        return R.layout.include_item_follow_or_fans_list;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MineFansListBean.FansInfo item) {
        holder.setImageUrlWithPlaceholder(R.id.avatar, item.getPhotoUrl(),R.drawable.icon_user,R.drawable.icon_user)
                .setText2(R.id.nickname, item.getNickname());
        holder.setText2(R.id.content, "关注 " + item.getFollowCount() + "  粉丝 " + item.getFansCount())
                .setViewVisibility(R.id.tv_mentor, item.getIsMentorAnchor() == 1 ? View.VISIBLE : View.GONE);

        if (showFollowButton) {
            if (!item.isHasFollow()) {
                holder.setImageRes(R.id.follow_flag_text, R.drawable.icon_fans_follow)
                        .setOnClickListener2(R.id.btn_follow, listener == null ? null : (v) -> {
                            listener.onFollowClick(item.getUserId());
                        });
            } else {
                // An already-followed fan shows the second icon and has its click handler cleared,
                // so a recycled row cannot keep the handler from an earlier binding.
                holder.setImageRes(R.id.follow_flag_text, R.drawable.icon_fans_follow2)
                        .setOnClickListener2(R.id.btn_follow, null);
            }
        } else {
            holder.setVisibility2(R.id.btn_follow, View.GONE);
        }
    }

    public void setListener(FansFollowListener listener) {
        this.listener = listener;
    }

    public FansListAdapter(boolean showFollowButton) {
        this.showFollowButton = showFollowButton;
    }

    public interface FansFollowListener {
        void onFollowClick(int userId);
    }
}
