/*
 * Renders a call record (voice or video, cancelled or finished) as one line of text with an icon
 * inside the own or the other party's bubble. The command code and duration come from a
 * TIMChatRoom when present, else from an AgoraChatRoom, and the literal codes 1-4 and 11-14 sit
 * beside AgoraConstants codes in the same switch. Taps do nothing and resending is disabled.
 */
package com.quanevan.qingshuo.module.chat.message;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.constant.AgoraConstants;
import com.quanevan.qingshuo.module.bean.AgoraChatRoom;
import com.quanevan.qingshuo.module.chat.bean.TIMChatRoom;
import com.quanevan.qingshuo.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.OnlyBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMMessage;

import androidx.appcompat.content.res.AppCompatResources;

import app.util.DensityUtil;
import app.util.FormatUtils;

@SuppressLint("SetTextI18n")
public class ChatRoomMessage extends UIMessage {

    /**
     * Either record may be null; bindHolder prefers timData whenever it is set and reads agoraData
     * only when timData is null.
     */
    private TIMChatRoom timData;
    private AgoraChatRoom agoraData;

    public ChatRoomMessage(V2TIMMessage realMessage, TIMChatRoom timData, AgoraChatRoom agoraData) {
        super(realMessage);
        this.timData = timData;
        this.agoraData = agoraData;
    }

    @Override
    public void bindHolder(BaseViewHolder holder) {
        ((OnlyBubbleLayout) holder.getView(R.id.only_bubble)).setVisibility(View.GONE);

        // A fresh text view is built on every bind rather than reused.
        AppCompatTextView content = new AppCompatTextView(holder.getContext());
        content.setGravity(Gravity.CENTER_VERTICAL);
        // Sets the size on the paint in raw pixels, using the dimension's pixel offset, instead of
        // calling setTextSize with a unit.
        content.getPaint().setTextSize(holder.getContext().getResources().getDimensionPixelOffset(R.dimen.text_size_16));

        // Wrap-content size with 10dp side margins and 4dp top and bottom margins; at a density of
        // 2.0 that is 20px and 8px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        int vertical = DensityUtil.dpToPx(4.0F);
        int horizontal = DensityUtil.dpToPx(10.0F);
        params.setMargins(horizontal, vertical, horizontal, vertical);
        content.setLayoutParams(params);

        // Icon edge length in pixels; each branch sets the drawable bounds to an iconSize by
        // iconSize square at the origin, which setCompoundDrawables needs because it uses the
        // bounds as already set.
        int iconSize = holder.getContext().getResources().getDimensionPixelOffset(R.dimen.image_size_22);
        content.setCompoundDrawablePadding(DensityUtil.dpToPx(4.0F));

        // -1 matches none of the cases below, so with both records null the switch falls to
        // default and the bubble gets an empty text view with no icon.
        int cmd = -1;
        if (timData != null) {
            cmd = timData.getCmd();
        } else if (agoraData != null) {
            cmd = agoraData.getCmd();
        }
        // Java requires distinct case constants, so the AgoraConstants values used here cannot
        // equal any of the literal codes 1, 2, 3, 4, 11, 12, 13 or 14 or each other.
        switch (cmd) {
            // voice call cancelled
            case 1:
            case 2:
            case AgoraConstants.SENDER_CANCEL_CALL_VOICE:
            case AgoraConstants.RECEIVER_REFUSE_VOICE:
                // Cancel or refuse: the own message reads "已取消" (cancelled) with the voice icon on
                // the right; the other party's reads "对方已取消" (the other side cancelled) with the
                // icon on the left.
                if (isSelf()) {
                    content.setText("已取消");
                    Drawable right = AppCompatResources.getDrawable(holder.getContext(), R.drawable.icon_mentor_service_chat_voice_mine);
                    right.setBounds(0, 0, iconSize, iconSize);
                    content.setCompoundDrawables(null, null, right, null);
                    right.setTint(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
                } else {
                    content.setText("对方已取消");
                    Drawable left = AppCompatResources.getDrawable(holder.getContext(), R.drawable.icon_mentor_service_chat_voice_else);
                    left.setBounds(0, 0, iconSize, iconSize);
                    left.setTint(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
                    content.setCompoundDrawables(left, null, null, null);
                }
                break;
            // voice call finished, show its duration
            case 3:
            case 4:
            case AgoraConstants.RECEIVER_FINISH_VOICE:
                // The duration comes from the same record the command came from, timData if set
                // and otherwise agoraData; -1 remains only when both are null.
                long audDuration = -1;
                if (timData != null) {
                    audDuration = timData.getDuration();
                } else if (agoraData != null) {
                    audDuration = agoraData.getDuration();
                }
                if (isSelf()) {
                    // Text is "通话时长" (call duration) followed by FormatUtils.formatDuration of the
                    // duration; both sides place the icon on the left and differ only in the mine
                    // or else icon.
                    content.setText("通话时长" + FormatUtils.formatDuration(audDuration));
                    Drawable left = AppCompatResources.getDrawable(holder.getContext(), R.drawable.icon_mentor_service_chat_voice_mine);
                    left.setBounds(0, 0, iconSize, iconSize);
                    left.setTint(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
                    content.setCompoundDrawables(left, null, null, null);
                } else {
                    content.setText("通话时长" + FormatUtils.formatDuration(audDuration));
                    Drawable left = AppCompatResources.getDrawable(holder.getContext(), R.drawable.icon_mentor_service_chat_voice_else);
                    left.setBounds(0, 0, iconSize, iconSize);
                    left.setTint(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
                    content.setCompoundDrawables(left, null, null, null);
                }
                break;
            // video call cancelled
            case 11:
            case 12:
            case AgoraConstants.SENDER_CANCEL_CALL_VIDEO:
            case AgoraConstants.RECEIVER_REFUSE_VIDEO:
                // Video cancel mirrors the voice cancel case, using the video icons instead.
                if (isSelf()) {
                    content.setText("已取消");
                    Drawable right = AppCompatResources.getDrawable(holder.getContext(), R.drawable.icon_mentor_service_chat_video_mine);
                    right.setBounds(0, 0, iconSize, iconSize);
                    right.setTint(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
                    content.setCompoundDrawables(null, null, right, null);
                } else {
                    content.setText("对方已取消");
                    Drawable left = AppCompatResources.getDrawable(holder.getContext(), R.drawable.icon_mentor_service_chat_video_else);
                    left.setBounds(0, 0, iconSize, iconSize);
                    left.setTint(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
                    content.setCompoundDrawables(left, null, null, null);
                }
                break;
            // video call finished, show its duration
            case 13:
            case 14:
            case AgoraConstants.RECEIVER_FINISH_VIDEO:
                long videoDuration = -1;
                if (timData != null) {
                    videoDuration = timData.getDuration();
                } else if (agoraData != null) {
                    videoDuration = agoraData.getDuration();
                }
                if (isSelf()) {
                    // "视频时长" (video duration) plus the formatted duration, again with the icon on
                    // the left on both sides.
                    content.setText("视频时长" + FormatUtils.formatDuration(videoDuration));
                    Drawable left = AppCompatResources.getDrawable(holder.getContext(), R.drawable.icon_mentor_service_chat_video_mine);
                    left.setBounds(0, 0, iconSize, iconSize);
                    left.setTint(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
                    content.setCompoundDrawables(left, null, null, null);
                } else {
                    content.setText("视频时长" + FormatUtils.formatDuration(videoDuration));
                    Drawable left = AppCompatResources.getDrawable(holder.getContext(), R.drawable.icon_mentor_service_chat_video_else);
                    left.setBounds(0, 0, iconSize, iconSize);
                    left.setTint(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
                    content.setCompoundDrawables(left, null, null, null);
                }
                break;
            // Any other code still reaches the bubble code below, adding the empty text view.
            default:
                break;
        }

        if (isSelf()) {
            hideSoundViewSelf(holder);
            // Text colour is the same for both sides; only the bubble and the hide call differ.
            content.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).setBubbleStyle();
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).removeAllViews();
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).addView(content);
        } else {
            hideSoundViewElse(holder);
            content.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).setBubbleStyle();
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).removeAllViews();
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).addView(content);
        }
    }

    @Override
    public void onClick(BaseViewHolder holder) {
        //nothing
    }

    @Override
    public boolean resendEnabled() {
        return false;
    }

    public AgoraChatRoom getAgoraData() {
        return agoraData;
    }

    public TIMChatRoom getTimData() {
        return timData;
    }

    public void setAgoraData(AgoraChatRoom agoraData) {
        this.agoraData = agoraData;
    }

    public void setTimData(TIMChatRoom timData) {
        this.timData = timData;
    }
}
