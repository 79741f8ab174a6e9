/*
 * Shows a text bubble whose text comes from the TIMMessageNoResponseBean passed in, not from the
 * wrapped IM message. Web URLs become links, and text and link colours are set per side.
 * getContent separately reads the wrapped message's face or text element.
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
import com.quanevan.qingshuo.module.chat.bean.TIMMessageNoResponseBean;
import com.quanevan.qingshuo.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.OnlyBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.util.DensityUtil;

public class NoResponseTextMessage extends UIMessage {

    /**
     * extraBean must be non-null, because bindHolder calls getMessage on it without a check.
     */
    public NoResponseTextMessage(V2TIMMessage message, TIMMessageNoResponseBean extraBean) {
        super(message);
        this.extraBean = extraBean;
    }

    // 额外数据
    private TIMMessageNoResponseBean extraBean;


    @Override
    public void bindHolder(BaseViewHolder holder) {
        ((OnlyBubbleLayout) holder.getView(R.id.only_bubble)).setVisibility(View.GONE);

        AppCompatTextView textView = new AppCompatTextView(holder.getContext());
        // Detects web URLs in the text and turns them into clickable links.
        textView.setAutoLinkMask(Linkify.WEB_URLS);//链接高亮显示
        textView.setMaxWidth(DensityUtil.dpToPx(200));
        textView.getPaint().setTextSize(holder.getContext().getResources().getDimensionPixelOffset(R.dimen.text_size_16));
        // The bubble text comes from extraBean, so the wrapped message's own elements do not
        // affect what is shown.
        textView.setText(extraBean.getMessage());

        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        int marginTopBottom = DensityUtil.dpToPx(10);
        int marginStartEnd = DensityUtil.dpToPx(10);
        textViewParams.setMargins(marginStartEnd, marginTopBottom, marginStartEnd, marginTopBottom);
        textView.setLayoutParams(textViewParams);

        if (isSelf()) {
            hideSoundViewSelf(holder);

            // On the self bubble, links are white like the text. The other side uses a fixed fully
            // opaque blue for links.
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
     * Face elements contribute their data bytes decoded as a String, and text elements their text.
     * Any other element type yields an empty builder.
     */
    public CharSequence getContent() {
        StringBuilder sb = new StringBuilder();
        if (getRealMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
            sb.append(new String(getRealMessage().getFaceElem().getData()));
        } else if (getRealMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            sb.append(getRealMessage().getTextElem().getText());
        }
        return sb;
    }

}
