/*
 * Binds group members into a row with avatar, nickname, a user-type badge, a stats line and a
 * follow button, and reports taps to an optional MemberActionListener. The badge and stats line
 * come from getIsMentorAnchor, the follow label, colour and icon from getFollowStatus. Each click
 * handler captures the member of its own bind, so a tap reports that member's user id. Whether
 * handlers are attached is decided while binding, so setListener should be called before rows are
 * bound.
 */
package chat.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.GroupMemberBean;
import com.quanevan.qingshuo.view.UserTypeItemView;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class GroupMemberAdapter extends ItemProvider<GroupMemberBean.GroupMember> {
    public MemberActionListener listener;

    public interface MemberActionListener {
        void onMemberClick(long userId, int isMentorAnchor);
        void onFollowClick(long userId);
    }

    @Override
    public int layoutId() {
        return R.layout.item_group_member;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, GroupMemberBean.GroupMember member) {
        holder.setImageUrlWithPlaceholder(R.id.avatar, member.getUserPhotoUrl(), R.drawable.icon_user, R.drawable.icon_user)
                .setText2(R.id.nickname, member.getNickname());
        // Types other than 1, 2 and 4 fall to the default case, which clears the badge and shows
        // follow and fan counts, e.g. follow 12 and fans 30 give "关注 12  粉丝 30".
        switch(member.getIsMentorAnchor()) {
            default:{
                ((UserTypeItemView)holder.getView(R.id.user_type)).setInvalidType();
                holder.setText2(R.id.content, "关注 " + member.getFollow() + "  粉丝 " + member.getFans());
                break;
            }
            // Type 2 shows the anchor badge with the album (专辑) count in place of the follow
            // count.
            case 2: {
                ((UserTypeItemView)holder.getView(R.id.user_type)).setAnchorType();
                holder.setText2(R.id.content, "专辑 " + member.getProgramAmount() + "  粉丝 " + member.getFans());
                break;
            }
            // Type 1 shows the mentor badge with the course (课程) count in place of the follow
            // count.
            case 1: {
                ((UserTypeItemView)holder.getView(R.id.user_type)).setMentorType();
                holder.setText2(R.id.content, "课程 " + member.getCourseAmount() + "  粉丝 " + member.getFans());
                break;
            }
            case 4: {
                ((UserTypeItemView)holder.getView(R.id.user_type)).setCustomerType();
                // Type 4 shows the customer badge and passes null as the stats text.
                holder.setText2(R.id.content, null);
                break;
            }
        }
        switch(member.getFollowStatus()) {
            // Statuses 0 and 2 both show the "关注" (follow) prompt in the base colour with an add
            // icon; the button gets a follow handler only when a listener is set, otherwise null
            // is passed.
            case 0:
            case 2: {
                holder.setText2(R.id.follow_flag_text, "关注")
                        .setTextColorRes(R.id.follow_flag_text, R.color.baseColor)
                        .setVisibility2(R.id.follow_flag, View.VISIBLE)
                        .setImageRes(R.id.follow_flag, R.drawable.vector_add)
                        .setOnClickListener2(R.id.btn_follow, listener == null ? null : new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onFollowClick(member.getUserId());
                            }
                        });
                break;
            }
            // Status 1, "已关注" (followed), greys the label, hides the icon and passes null as the
            // button's handler.
            case 1: {
                holder.setText2(R.id.follow_flag_text, "已关注")
                        .setTextColorRes(R.id.follow_flag_text, R.color.dark_bdbdbd)
                        .setVisibility2(R.id.follow_flag, View.GONE)
                        .setOnClickListener2(R.id.btn_follow, null);
                break;
            }
            // Status 3, "互相关注" (mutual follow), keeps the grey label but shows the mutual-follow
            // icon, again with a null button handler.
            case 3: {
                holder.setText2(R.id.follow_flag_text, "互相关注")
                        .setTextColorRes(R.id.follow_flag_text, R.color.dark_bdbdbd)
                        .setVisibility2(R.id.follow_flag, View.VISIBLE)
                        .setImageRes(R.id.follow_flag, R.drawable.vector_follow_each)
                        .setOnClickListener2(R.id.btn_follow, null);
                break;
            }
        }
        // A tap on the row container reports the member's user id and type to onMemberClick; with
        // no listener, no row handler is set here.
        if (listener != null) {
            holder.setOnClickListener2(R.id.container, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMemberClick(member.getUserId(), member.getIsMentorAnchor());
                }
            });
        }
    }

    public void setListener(MemberActionListener listener) {
        this.listener = listener;
    }
}
