/*
 * Placeholder bubble for a message this build cannot display. Whatever the wrapped message holds,
 * it shows the upgrade hint from MessageTexts, with link detection and per-side colours like the
 * other text bubbles. Both click handlers are empty, so tapping or long-pressing does nothing
 * here.
 */
package com.quanevan.qingshuo.module.chat.message;

import android.graphics.Color;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.OnlyBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.message.EmojiManager;

import app.util.DensityUtil;
import app.util.MessageTexts;

public class NotSupportTipMessage extends UIMessage {

    public NotSupportTipMessage(V2TIMMessage message) {
        super(message);
    }

    @Override
    public void bindHolder(BaseViewHolder holder) {
        ((OnlyBubbleLayout) holder.getView(R.id.only_bubble)).setVisibility(View.GONE);

        AppCompatTextView textView = new AppCompatTextView(holder.getContext());
        textView.setAutoLinkMask(Linkify.WEB_URLS);//链接高亮显示
        textView.setMaxWidth(DensityUtil.dpToPx(200));
        textView.getPaint().setTextSize(holder.getContext().getResources().getDimensionPixelOffset(R.dimen.text_size_16));
        // Content does not depend on the wrapped message, so every such message renders the same
        // hint.
        textView.setText(EmojiManager.getInstance().replaceEmoji(holder.getContext(), getContent()));

        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // 4dp vertical margins against 10dp horizontal, a tighter vertical fit than the 10dp used
        // by the other text bubbles.
        int marginTopBottom = DensityUtil.dpToPx(4);
        int marginStartEnd = DensityUtil.dpToPx(10);
        textViewParams.setMargins(marginStartEnd, marginTopBottom, marginStartEnd, marginTopBottom);
        textView.setLayoutParams(textViewParams);


        if (isSelf()) {
            hideSoundViewSelf(holder);

            textView.setLinkTextColor(Color.WHITE);
            textView.setTextColor(Color.WHITE);
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).setBubbleStyle();
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).removeAllViews();
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).addView(textView);

        } else {
            hideSoundViewElse(holder);
            textView.setLinkTextColor(0xff2EA5FF);
            textView.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).setBubbleStyle();
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).removeAllViews();
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).addView(textView);

        }
    }

    @Override
    public void onClick(BaseViewHolder holder) {

    }

    /**
     * Empty override: a long press on this bubble triggers nothing from this class.
     */
    @Override
    public void onLongClick(BaseViewHolder holder) {
    }

    /**
     * Returns the upgrade hint text unchanged; no element of the message is read.
     */
    public CharSequence getContent() {
        StringBuilder sb = new StringBuilder();
        sb.append(MessageTexts.getUpgradeHintText());
        return sb;
    }

}
