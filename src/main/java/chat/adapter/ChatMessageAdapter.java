/*
 * Renders one chat message row: which side it sits on, the avatar, an optional time header and the
 * send-status indicators, then hands the holder to the UIMessage to draw its own content. A full
 * bind and a payload bind both go through bindResendState, so a status change can refresh just the
 * progress and error views. Every holder this class creates is kept in a list, which onItemClick
 * searches by position, while currentHolder supplies the adapter. Click, long-press and resend
 * events leave through the three listener fields, which callers set through the setters.
 */
package chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.message.UIMessage;
import com.quanevan.qingshuo.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import java.util.ArrayList;
import java.util.List;

import app.message.MessageUtils;
import app.util.EmptyUtils;
import app.util.FormatUtils;

public class ChatMessageAdapter extends ItemProvider<UIMessage> {

    /**
     * 拿到message list里 上一条message（显示时间是需要判断）
     */
    @Nullable
    public static UIMessage findLastMessage(BaseViewHolder holder) {
        // Walks backward from the item just above this holder's position and skips rows that are
        // not UIMessage, such as tip rows. With the holder at position 3 it checks items 2, 1 and
        // 0 and returns the first match, or null when no earlier message exists.
        for (int i = holder.getDataCount(); i > 0; i--) {
            if (holder.getAdapter().getItem(i - 1) instanceof UIMessage) {
                return (UIMessage) holder.getAdapter().getItem(i - 1);
            }
        }
        return null;
    }

    public BaseViewHolder currentHolder;

    /**
     * Every holder from onCreateHolder is added here and nothing in this class removes one, so the
     * list grows with the number of holders created.
     */
    private final List<BaseViewHolder> createdHolders = new ArrayList<>();

    @Nullable
    private BaseViewHolder findHolder(int position) {
        for (BaseViewHolder h : createdHolders) {
            if (h.getDataCount() == position) {
                return h;
            }
        }
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.item_chat_message;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, UIMessage message) {

        // Keeps only the most recently bound holder. onItemClick uses it to reach the adapter.
        currentHolder = holder;

        String dateText = null;
        // The time header appears only when showMsgTime, given the nearest earlier message (null
        // for the first one), says so, and the formatted time is non-empty.
        if (message.showMsgTime(findLastMessage(holder))) {
            dateText = FormatUtils.formatRecentTime(message.getMsgDate());
        }
        if (EmptyUtils.isEmpty(dateText)) {
            // Hidden explicitly because a reused holder may still show the date of the row it held
            // before.
            holder.setVisibility2(R.id.message_date, View.GONE);
        } else {
            holder.setVisibility2(R.id.message_date, View.VISIBLE).setText2(R.id.message_date, dateText);
        }

        bindResendState(holder, message);

        if (message.isSelf()) {
            // 自己发的消息
            // 右侧
            if (App.user != null && App.user.isApproved()) {
                holder.setVisibility2(R.id.img_vip, View.VISIBLE);
            } else {
                holder.setVisibility2(R.id.img_vip, View.GONE);
            }
            holder.setVisibility2(R.id.else_layout, View.GONE).setVisibility2(R.id.self_layout, View.VISIBLE);
            // Avatar precedence: a non-zero resource id from the message wins, then the logged-in
            // user's signature loaded as an image URL, then the default icon.
            if (message.getSenderAvatarResId() != 0) {
                holder.setImageRes(R.id.self_avatar, message.getSenderAvatarResId());
            } else {
                if (App.user != null && !EmptyUtils.isEmpty(App.user.getSignature())) {
                    holder.setImageUrlWithPlaceholder(R.id.self_avatar, App.user.getSignature(), R.drawable.icon_user, R.drawable.icon_user);
                } else {
                    holder.setImageRes(R.id.self_avatar, R.drawable.icon_user);
                }
            }
            SelfBubbleLayout selfBubble = holder.getView(R.id.self_bubble);
            holder.setOnClickListener2(R.id.self_bubble, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    message.onClick(holder);

                }
            }).setOnLongClickListener2(R.id.self_bubble, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // bubbleListener is called without a null check, so setBubbleListener must run
                    // before a bubble can be long-pressed; the position is read at press time, not
                    // bind time.
                    bubbleListener.onBubbleLongClick(holder.getDataCount(), message, selfBubble);
                    return false;
                }
            });

        } else { // 别人发的消息
            // 左侧
            holder.setVisibility2(R.id.else_layout, View.VISIBLE).setVisibility2(R.id.self_layout, View.GONE);
            // Same precedence as the own side, except that the fallback URL is the sender's avatar
            // taken from the message.
            if (message.getSenderAvatarResId() != 0) {
                holder.setImageRes(R.id.else_avatar, message.getSenderAvatarResId());
            } else {
                if (EmptyUtils.isEmpty(message.getSenderAvatar())) {
                    holder.setImageRes(R.id.else_avatar, R.drawable.icon_user);
                } else {
                    holder.setImageUrlWithPlaceholder(R.id.else_avatar, message.getSenderAvatar(), R.drawable.icon_user, R.drawable.icon_user);
                }
            }
            // 会话名字
            if (message.isShowElseName()) {
                holder.setVisibility2(R.id.else_name, View.VISIBLE).setText2(R.id.else_name, pickSenderName(message));
            } else {
                holder.setVisibility2(R.id.else_name, View.GONE);
            }
            ElseBubbleLayout elseBubble = holder.getView(R.id.else_bubble);
            holder.setOnClickListener2(R.id.else_avatar, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does nothing when no listener is set or MessageUtils rejects the
                    // sender's IM account; the listener receives getSenderAccount, not the IM
                    // account.
                    if (avatarListener != null && !MessageUtils.isInvalidId(message.getSenderImAccount())) {
                        avatarListener.onAvatarClick(message.getSenderAccount(), message.getSenderUserType());
                    }
                }
            }).setOnLongClickListener2(R.id.else_avatar, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if (avatarListener != null) {
                        avatarListener.onAvatarLongClick(pickSenderName(message));
                    }
                    return true;
                }
            }).setOnClickListener2(R.id.else_bubble, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    message.onClick(holder);
                }
            }).setOnLongClickListener2(R.id.else_bubble, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    bubbleListener.onBubbleLongClick(holder.getDataCount(), message, elseBubble);
                    return false;
                }
            });

        }
        // Runs after the shared views and listeners are set, leaving the content that depends on
        // the message type to UIMessage.
        message.bindHolder(holder);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, UIMessage message, List<Object> payloads) {
        // An empty payload list means a full rebind; any non-empty payload only refreshes the
        // progress and error views and keeps the date, avatars and listeners from the previous
        // bind.
        if (EmptyUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, message);
        } else {
            bindResendState(holder, message);
        }
    }

    /**
     * The message is taken at the given position, and its click and the read-tag hiding go to
     * the holder bound to that position. notifyChanged then refreshes the adapter.
     */
    public void onItemClick(int position) {
        // currentHolder is null until the first bind, and the item at position must be a UIMessage
        // or the cast throws.
        UIMessage message = (UIMessage) currentHolder.getAdapter().getItem(position);
        BaseViewHolder holder = findHolder(position);
        // A row scrolled out of view has no holder; its message still gets the click.
        message.onClick(holder != null ? holder : currentHolder);
        if (holder != null) {
            holder.setVisibility2(R.id.else_read_tag, View.GONE);
        }
        currentHolder.getAdapter().notifyChanged();
    }

    public interface AvatarListener {
        void onAvatarClick(String account, int userType);

        void onAvatarLongClick(String name);
    }

    public interface ResendListener {
        void onResend(UIMessage message);
    }

    public final String pickSenderName(UIMessage message) {
        String senderName = message.getSenderNickName();
        // Falls back to the IM account when the nickname is empty; that value is returned as it
        // is, even when it is empty too.
        if (!EmptyUtils.isEmpty(senderName)) {
            return senderName;
        }
        senderName = message.getSenderImAccount();
        EmptyUtils.isEmpty(senderName);
        return senderName;
    }

    public AvatarListener avatarListener;
    public ResendListener resendListener;

    public BubbleListener bubbleListener;

    public void setBubbleListener(BubbleListener bubbleListener) {
        this.bubbleListener = bubbleListener;
    }

    public interface BubbleListener {
        void onBubbleLongClick(int position, UIMessage message, View view);
    }

    public final void bindResendState(BaseViewHolder holder, UIMessage message) {
        // Messages from others, and own messages with resend disabled, hide both indicators, which
        // also clears state left on a reused holder.
        if (!message.isSelf() || !message.resendEnabled()) {
            holder.setVisibility2(R.id.self_progress, View.GONE).setVisibility2(R.id.self_error, View.GONE);
            return;
        }
        switch (message.getMsgStatus()) {
            // sending
            case 1:
                holder.setVisibility2(R.id.self_progress, View.VISIBLE).setVisibility2(R.id.self_error, View.GONE);
                break;

            // sent
            case 2:
                holder.setVisibility2(R.id.self_progress, View.GONE).setVisibility2(R.id.self_error, View.GONE);
                break;

            // failed, tap to resend
            case 3:
                // The error view acts as the resend button: a tap switches the row to the progress
                // view before calling onResend, and without a resendListener the tap does nothing
                // and the error stays.
                holder.setVisibility2(R.id.self_progress, View.GONE)
                        .setVisibility2(R.id.self_error, View.VISIBLE)
                        .setOnClickListener2(R.id.self_error, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (resendListener != null) {
                                    holder.setVisibility2(R.id.self_progress, View.VISIBLE)
                                            .setVisibility2(R.id.self_error, View.GONE);

                                    resendListener.onResend(message);
                                }
                            }
                        });
                break;

            // Any status outside 1 to 3 hides both indicators, the same as the sent case.
            default:
                holder.setVisibility2(R.id.self_progress, View.GONE).setVisibility2(R.id.self_error, View.GONE);
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent) {
        // onRelease recycles the message at the holder's current position; the bounds check skips
        // positions outside the data, such as an item that was already removed, and rows that are
        // not UIMessage are left alone.
        BaseViewHolder created = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {

            @Override
            public void onRelease() {
                int position = getDataCount();
                if (position >= 0 && position < getAdapter().getDataSize()) {
                    Object item = getAdapter().getItem(position);
                    if (item instanceof UIMessage) {
                        ((UIMessage) item).recycle();
                    }
                }
            }
        };
        // Registered so findHolder can map a position back to this holder.
        createdHolders.add(created);
        return created;
    }

    public void setAvatarListener(AvatarListener avatarListener) {
        this.avatarListener = avatarListener;
    }

    public void setResendListener(ResendListener resendListener) {
        this.resendListener = resendListener;
    }
}
