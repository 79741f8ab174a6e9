/*
 * Abstract base for chat rows backed by an SDK message. Subclasses implement bindHolder and
 * onClick. This class supplies helpers that show or hide the duration, unread tag and progress
 * views of the self and else layouts, and the rule for showing a time divider.
 */
package com.quanevan.qingshuo.module.chat.message;

import android.view.View;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class UIMessage extends TMessage {
    /**
     * Defaults to false and is read or written only through the two accessors below.
     */
    private boolean showElseName = false;

    public UIMessage(V2TIMMessage msgExt) {
        super(msgExt);
    }

    public boolean isShowElseName() {
        return showElseName;
    }

    public void setShowElseName(boolean showElseName) {
        this.showElseName = showElseName;
    }

    /**
     * Returns true by default; a subclass can override it to report that resending is not allowed.
     */
    public boolean resendEnabled() {
        return true;
    }

    /**
     * 隐藏语音时长
     *
     * @param holder
     */
    public void hindTime(BaseViewHolder holder) {
        holder.setVisibility2(R.id.else_sound_length, View.GONE);
        holder.setVisibility2(R.id.self_sound_length, View.GONE);
    }

    /**
     * 隐藏自己声音
     *
     * @param holder
     */
    public void hideSoundViewSelf(BaseViewHolder holder) {
        holder.setVisibility2(R.id.self_sound_length, View.GONE);
    }

    /**
     * 显示自己声音
     *
     * @param holder
     * @param duration
     */
    public void showSoundViewSelf(BaseViewHolder holder, long duration) {
        // The duration is shown followed by a double quote, so 12 renders as 12".
        holder.setVisibility2(R.id.self_sound_length, View.VISIBLE)
                .setText2(R.id.self_sound_length, duration + "\"");
    }

    //声音提示隐藏
    public void hideSoundViewElse(BaseViewHolder holder) {
        holder.setVisibility2(R.id.else_read_tag, View.GONE)
                .setVisibility2(R.id.else_sound_length, View.GONE)
                .setVisibility2(R.id.else_progress, View.GONE);
    }

    //声音提示显示
    public void showSoundViewElse(BaseViewHolder holder, long duration, boolean isRead) {
        // The unread tag is visible only when isRead is false.
        holder.setVisibility2(R.id.else_read_tag, isRead ? View.GONE : View.VISIBLE)
                .setVisibility2(R.id.else_sound_length, View.VISIBLE)
                .setText2(R.id.else_sound_length, duration + "\"");
    }

    public boolean showMsgTime(@Nullable AbsMessage msg2) {
        if (msg2 == null) {
            return true;
        }
        // A time label shows for the first message, or when more than 5 minutes (300000 ms) have
        // passed since msg2. A gap of exactly 300000 ms shows none.
        return getMsgDate() - msg2.getMsgDate() > 5 * 60 * 1000;
    }

    public abstract void bindHolder(BaseViewHolder holder);

    public abstract void onClick(BaseViewHolder holder);

    public void onLongClick(BaseViewHolder holder) {
    }

    public void recycle() {
    }

}
