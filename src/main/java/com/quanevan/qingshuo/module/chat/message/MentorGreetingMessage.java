/*
 * Shows a greeting carried in a custom IM element as a text bubble styled for the self or the
 * other side, and copies it on long press. getContent parses the custom element's bytes as JSON
 * into MentorGreetingBean. bindHolder and onLongClick both call getContent, so the text shown and
 * the text copied are the same.
 */
package com.quanevan.qingshuo.module.chat.message;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.OnlyBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.message.EmojiManager;

import app.util.ClipboardUtil;
import app.util.DensityUtil;

import toast.ToastUtils;

public class MentorGreetingMessage extends UIMessage {

    public MentorGreetingMessage(V2TIMMessage message) {
        super(message);
    }

    /**
     * Returns an empty builder for any element type other than custom. The bytes become a String
     * in the platform default charset before Gson parses them. Malformed JSON makes fromJson
     * throw, and nothing here catches it. A null message field is appended as the text "null".
     */
    private CharSequence getContent() {
        StringBuilder sb = new StringBuilder();
        if (getRealMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            MentorGreetingBean bean = new Gson().fromJson(new String(getRealMessage().getCustomElem().getData()), MentorGreetingBean.class);
            sb.append(bean.message);
        }
        return sb;
    }

    @Override
    public void bindHolder(BaseViewHolder holder) {
        ((OnlyBubbleLayout) holder.getView(R.id.only_bubble)).setVisibility(View.GONE);

        // The text view is rebuilt on each bind, wraps at 200dp, and passes the content through
        // emoji replacement before display.
        AppCompatTextView textView = new AppCompatTextView(holder.getContext());
        textView.setMaxWidth(DensityUtil.dpToPx(200));
        textView.getPaint().setTextSize(holder.getContext().getResources().getDimensionPixelOffset(R.dimen.text_size_16));
        textView.setText(EmojiManager.getInstance().replaceEmoji(holder.getContext(), getContent()));

        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        int marginTopBottom = DensityUtil.dpToPx(10);
        int marginStartEnd = DensityUtil.dpToPx(10);
        // 10dp on all four sides keeps the text off the bubble edges.
        textViewParams.setMargins(marginStartEnd, marginTopBottom, marginStartEnd, marginTopBottom);
        textView.setLayoutParams(textViewParams);

        if (isSelf()) {
            hideSoundViewSelf(holder);

            // White text on the self bubble; the other side uses a colour resource instead.
            textView.setTextColor(Color.WHITE);
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).setBubbleStyle();
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).removeAllViews();
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).addView(textView);

        } else {
            hideSoundViewElse(holder);

            textView.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).setBubbleStyle();
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).removeAllViews();
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).addView(textView);

        }
    }

    @Override
    public void onClick(BaseViewHolder holder) {
    }

    @Override
    public void onLongClick(BaseViewHolder holder) {
        // The toast is shown before the copy, and the same getContent text is copied.
        ToastUtils.getInstance().show("已复制到粘贴板");
        ClipboardUtil.copy(holder.getContext(), getContent());
    }

    /**
     * Gson target: cmd and message are filled from JSON keys of the same names. Only message is
     * read in this file.
     */
    public class MentorGreetingBean {
        private int cmd;
        private String message;

        private MentorGreetingBean() {
        }

        public int getCmd() {
            return cmd;
        }

        public void setCmd(int cmd) {
            this.cmd = cmd;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
