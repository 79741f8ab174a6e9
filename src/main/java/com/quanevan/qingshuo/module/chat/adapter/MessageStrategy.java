/*
 * Binds chat message rows for self and other senders inside one shared layout, then hands the row
 * to the message through bindHolder so each UIMessage type fills in its own bubble. A full bind
 * rebuilds the time label, send status, avatar, name and click handlers; a bind with a payload
 * refreshes only the send status. The strategy remembers the last bound holder and a weak set of
 * bound holders, which onPlayNextMessage uses to reach the adapter and another message's on-screen
 * row. Resend, long-press and avatar actions go to listeners set by the host.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import app.message.MessageUtils;
import com.quanevan.qingshuo.module.chat.message.UIMessage;
import com.quanevan.qingshuo.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.SelfBubbleLayout;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class MessageStrategy extends Strategy<UIMessage> {
    /**
     * 重发按钮
     */
    public interface OnResendClickListener {
        void onResendClick(UIMessage message);
    }

    private OnResendClickListener onResendClickListener;

    /**
     * 长按监听
     */
    public interface OnUserLongClickMessage {
        void onLongClick(int position, UIMessage message, View view);
    }

    private MessageStrategy.OnUserLongClickMessage onUserLongClickMessage;

    /**
     * 点击指定位置的消息并隐藏未读标记
     */
    public void onPlayNextMessage(int position) {
        // The message plays even when its row is off screen; only a shown row gets its tag hidden.
        FasterHolder target = findBoundHolder(position);
        ((UIMessage) (fasterHolder.getAdapter().getListItem(position))).onClick(new BaseViewHolder((target != null ? target : fasterHolder).itemView));
        // When no row is shown, the click above used the item view of the most recently bound
        // holder. So at least one row must have been bound before this call, or fasterHolder is
        // null.
        if (target != null) {
            target.setVisibile(R.id.else_read_tag, View.GONE);
        }
        // Rebinds every row so whatever the click changed in the message is redrawn in the rows
        // now shown.
        fasterHolder.getAdapter().notifyDataSetChanged();
    }

    public interface OnAvatarClickListener {
        void onAvatarClick(String account, int type);

        void onAvatarLongClick(String nickname);
    }

    private OnAvatarClickListener onAvatarClickListener;

    private FasterHolder fasterHolder;//最近绑定的Holder

    /**
     * Weak keys let discarded holders be garbage collected without explicit removal, and re-adding
     * a holder on each bind keeps a single entry.
     */
    private final Set<FasterHolder> boundHolders = Collections.newSetFromMap(new WeakHashMap<FasterHolder, Boolean>());

    /**
     * Returns the bound holder that is attached to a parent and whose list position equals
     * position, or null. The parent check skips detached holders, whose old positions could still
     * match. Example: with rows 4 to 9 attached, position 6 returns the row showing item 6, and
     * position 12 returns null.
     */
    private FasterHolder findBoundHolder(int position) {
        for (FasterHolder holder : boundHolders) {
            if (holder.itemView.getParent() != null && holder.getListPosition() == position) {
                return holder;
            }
        }
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.item_chat_message;
    }

    /**
     * The holder's recycle hook calls recycle() on the UIMessage at the holder's current position.
     */
    @Override
    public FasterHolder onCreateHolder(ViewGroup parent) {
        return new FasterHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            @Override
            protected void onRecycle() {
                int position = getListPosition();
                // A negative or past-the-end position is skipped instead of reading the list, and
                // a non-message item at that position is left alone.
                if (position >= 0 && position < getAdapter().getListSize()) {
                    Object o = getAdapter().getListItem(position);
                    if (o instanceof UIMessage) {
                        ((UIMessage) o).recycle();
                    }
                }
            }
        };
    }

    /**
     * Send state is shown only for self messages that allow resending; other messages hide both
     * views. Status 1 shows progress, 3 shows the error button, and 2 or any other value hides
     * both.
     */
    private void refreshMsgStatus(FasterHolder holder, UIMessage data) {
        if (data.isSelf() && data.resendEnabled()) {
            switch (data.getMsgStatus()) {
                case 1:
                    //发送中
                    holder.setVisibile(R.id.self_progress, View.VISIBLE)
                            .setVisibile(R.id.self_error, View.GONE);
                    break;
                case 2:
                    holder.setVisibile(R.id.self_progress, View.GONE)
                            .setVisibile(R.id.self_error, View.GONE);
                    break;
                case 3:
                    //显示重发按钮
                    holder.setVisibile(R.id.self_progress, View.GONE)
                            .setVisibile(R.id.self_error, View.VISIBLE)
                            .setOnClickListener(R.id.self_error, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Without a resend listener the tap does nothing. With one,
                                    // progress is shown before the callback so the row responds at
                                    // once, until a later bind reflects the new status.
                                    if (onResendClickListener != null) {
                                        holder.setVisibile(R.id.self_progress, View.VISIBLE)
                                                .setVisibile(R.id.self_error, View.GONE);
                                        onResendClickListener.onResendClick(data);
                                    }
                                }
                            });
                    break;
                default:
                    holder.setVisibile(R.id.self_progress, View.GONE)
                            .setVisibile(R.id.self_error, View.GONE);
                    break;
            }
        } else {
            holder.setVisibile(R.id.self_progress, View.GONE)
                    .setVisibile(R.id.self_error, View.GONE);
        }
    }

    /**
     * A non-empty payload list means only the send status needs redrawing, so refreshMsgStatus
     * runs instead of the full bind.
     */
    @Override
    public void onBindViewHolder(FasterHolder holder, UIMessage data, List<Object> payloads) {
        if (EmptyUtils.isEmpty(payloads)) {//无payload
            onBindViewHolder(holder, data);
        } else {//有payload
            refreshMsgStatus(holder, data);
        }
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, UIMessage data) {
        // Recorded first so onPlayNextMessage can reach the adapter and fall back to this row's
        // view.
        this.fasterHolder = holder;
        boundHolders.add(holder);
        String msgTimeDisplay = null;
        // showMsgTime decides from the nearest earlier UIMessage, which is null for the first
        // message in the list.
        if (data.showMsgTime(getLastUIMessage(holder))) {
            msgTimeDisplay = FormatUtils.getTimeSpanByNow(data.getMsgDate());
        }
        if (EmptyUtils.isEmpty(msgTimeDisplay)) {
            holder.setVisibile(R.id.message_date, View.GONE);
        } else {
            holder.setVisibile(R.id.message_date, View.VISIBLE)
                    .setText(R.id.message_date, msgTimeDisplay);
        }
        refreshMsgStatus(holder, data);
        if (data.isSelf()) {//自己发的消息
            // The VIP mark on self messages follows the signed-in App.user, not the message, and
            // is hidden when no user is set.
            if (App.user != null && App.user.isVip()) {
                holder.setVisibile(R.id.vip_icon, View.VISIBLE);
            } else {
                holder.setVisibile(R.id.vip_icon, View.GONE);
            }

            holder.setVisibile(R.id.else_layout, View.GONE)
                    .setVisibile(R.id.self_layout, View.VISIBLE);

            {
                //显示头像
                if (data.getSenderAvatarResId() != 0) {
                    // A nonzero resource id from the message wins over the signed-in user's avatar
                    // URL, and that URL wins over the default icon. The other-sender avatar below
                    // uses the same order with the sender's URL.
                    holder.setImage(R.id.self_avatar, data.getSenderAvatarResId());
                } else if (App.user != null && !EmptyUtils.isEmpty(App.user.getAvatar())) {
                    holder.setImage(R.id.self_avatar, App.user.getAvatar(), R.drawable.icon_user, R.drawable.icon_user);
                } else {
                    holder.setImage(R.id.self_avatar, R.drawable.icon_user);
                }
            }
            SelfBubbleLayout viewSelf = holder.findViewById(R.id.self_bubble);
            // The long-press listener is called directly, so setOnUserLongClickMessage must be
            // called before any bubble is long-pressed. Returning false leaves the long press
            // unconsumed, so Android can also deliver the tap when the finger lifts.
            holder.setOnClickListener(R.id.self_bubble, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.onClick(new BaseViewHolder(holder.itemView));
                }
            }).setOnLongClickListener(R.id.self_bubble, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onUserLongClickMessage.onLongClick(holder.getListPosition(), data, viewSelf);
                    return false;
                }
            });
        } else {//别人发的消息
            holder.setVisibile(R.id.else_layout, View.VISIBLE)
                    .setVisibile(R.id.self_layout, View.GONE);
            {
                //显示头像
                if (data.getSenderAvatarResId() != 0) {
                    holder.setImage(R.id.else_avatar, data.getSenderAvatarResId());
                } else if (!EmptyUtils.isEmpty(data.getSenderAvatar())) {
                    holder.setImage(R.id.else_avatar, data.getSenderAvatar(), R.drawable.icon_user, R.drawable.icon_user);
                } else {
                    holder.setImage(R.id.else_avatar, R.drawable.icon_user);
                }
            }
            //显示昵称
            if (data.isShowElseName()) {
                holder.setVisibile(R.id.else_name, View.VISIBLE)
                        .setText(R.id.else_name, getElseSenderName(data));
            } else {
                holder.setVisibile(R.id.else_name, View.GONE);
            }
            ElseBubbleLayout viewElse = holder.findViewById(R.id.else_bubble);
            // The avatar tap needs a listener and an IM account that MessageUtils.isInvalidId
            // accepts. It reports getSenderAccount and getSenderUserType, not the IM account.
            holder.setOnClickListener(R.id.else_avatar, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAvatarClickListener != null && !MessageUtils.isInvalidId(data.getSenderImAccount())) {
                        onAvatarClickListener.onAvatarClick(data.getSenderAccount(), data.getSenderUserType());
                    }
                }
            }).setOnLongClickListener(R.id.else_avatar, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onAvatarClickListener != null) {
                        onAvatarClickListener.onAvatarLongClick(getElseSenderName(data));
                    }
                    // Returning true consumes the long press, so lifting the finger does not also
                    // fire the avatar tap.
                    return true;
                }
            }).setOnClickListener(R.id.else_bubble, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.onClick(new BaseViewHolder(holder.itemView));
                }
            }).setOnLongClickListener(R.id.else_bubble, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onUserLongClickMessage.onLongClick(holder.getListPosition(), data, viewElse);
                    return false;
                }
            });
        }
        // Runs last so the message type's own binding works on a row whose shared parts are
        // already set, through a new BaseViewHolder over the same item view.
        data.bindHolder(new BaseViewHolder(holder.itemView));
    }

    /**
     * Walks backward from the holder's position and returns the first earlier item that is a
     * UIMessage, skipping other item types. Example: at position 5, with a tip at 4 and a message
     * at 3, it returns the message at 3. At position 0, or with no earlier message, it returns
     * null.
     */
    @Nullable
    private static UIMessage getLastUIMessage(FasterHolder holder) {
        int position = holder.getListPosition();
        while (position > 0) {
            Object listItem = holder.getAdapter().getListItem(--position);
            if (listItem instanceof UIMessage) {
                return (UIMessage) holder.getAdapter().getListItem(position);
            }
        }
        return null;
    }

    /**
     * Prefers the nickname, then the IM account. When both are empty, it returns the IM account
     * value as it is.
     */
    private String getElseSenderName(UIMessage data) {
        String senderPlainText = data.getSenderNickName();
        if (!EmptyUtils.isEmpty(senderPlainText)) {
            return senderPlainText;
        }
        String senderAccount = data.getSenderImAccount();
        if (!EmptyUtils.isEmpty(senderAccount)) {
            return senderAccount;
        }
        return senderAccount;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener) {
        this.onAvatarClickListener = onAvatarClickListener;
    }

    public void setOnResendClickListener(OnResendClickListener onResendClickListener) {
        this.onResendClickListener = onResendClickListener;
    }

    public void setOnUserLongClickMessage(OnUserLongClickMessage onUserLongClickMessage) {
        this.onUserLongClickMessage = onUserLongClickMessage;
    }
}
