/*
 * Builds a chat line from an instant-messaging message: the sender's nickname in blue, followed by
 * the message's text and emoji elements in order, with the parent's role badge in front. One
 * factory takes the sender from the logged-in user's profile and the other takes sender data from
 * the caller. Both return null when the message is null.
 */
package com.quanevan.qingshuo.module.live.message;

import android.content.Context;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.helper.EmojiHelper;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

public class LiveChatMessage extends AbsTagLiveMessage {

    public static LiveChatMessage createBySelf(int userType, @Nullable TIMMessage message) {
        // Also returns null when App.user is null, so callers must check the result.
        if (App.user == null || message == null) return null;
        return new LiveChatMessage(App.user.getId(), userType, App.user.getNickname(), message);
    }

    public static LiveChatMessage createByElse(long senderId, int userType, @Nullable TIMMessage message, String senderText) {
        return message == null ? null : new LiveChatMessage(senderId, userType, senderText, message);
    }

    private TIMMessage message;
    private String nickName;

    private LiveChatMessage(long clickUserId, int userType, String nickName, TIMMessage message) {
        super(5, clickUserId, userType);
        this.nickName = nickName;
        this.message = message;
    }

    @Override
    public CharSequence contentSummary(Context context) {
        SpannableFactory.Builder builder = SpannableFactory.create(nickName + "：")
                .foregroundColor(0xff4eb1ff);
        // Elements are rendered in message order; element kinds other than face and text add
        // nothing to the line.
        for (int i = 0; i < message.getElementCount(); i++) {
            if (message.getElement(i) instanceof TIMFaceElem) {
                // A face element's index selects the emoji drawable, drawn at its default size.
                builder.appendImage(EmojiHelper.getInstance().getDefaultSizeDrawable(context, ((TIMFaceElem) message.getElement(i)).getIndex()));
            } else if (message.getElement(i) instanceof TIMTextElem) {
                // Each text element is colored black, separate from the blue name prefix.
                builder.append(((TIMTextElem) message.getElement(i)).getText())
                        .foregroundColor(0xff000000);
            }
        }
        return builder.build();
    }
}
