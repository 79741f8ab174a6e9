/*
 * Renders a text or emoji message as a link-aware text view inside the self or else bubble of a
 * chat row. bindHolder builds a new AppCompatTextView on every bind and fills it from getContent
 * after emoji replacement. It then sizes and spaces the view and swaps it into the bubble for the
 * message's side, after hiding that side's sound views.
 */
package com.quanevan.qingshuo.module.chat.message;

import android.graphics.Color;
import android.os.Build;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.RequiresApi;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.message.EmojiManager;

import app.util.DensityUtil;
import app.util.ScreenUtils2;

public class TextMessage extends UIMessage {

    public TextMessage(V2TIMMessage timMessage) {
        super(timMessage);
    }

    /**
     * Needed because setLetterSpacing exists only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void bindHolder(BaseViewHolder holder) {
        /*单独的气泡*/
        holder.getView(R.id.only_bubble).setVisibility(View.GONE);

        AppCompatTextView tvTimContainer = new AppCompatTextView(holder.getContext());
        tvTimContainer.setAutoLinkMask(Linkify.WEB_URLS); // 添加链接自动识别，识别URLs
        // Caps the line width at the screen width minus 135 dp, so long text wraps instead of
        // widening the bubble.
        tvTimContainer.setMaxWidth(ScreenUtils2.getScreenWidth() - DensityUtil.dpToPx(135));
        // Sets the paint size directly in pixels from the dimension resource, without the sp
        // conversion that TextView.setTextSize applies.
        tvTimContainer.getPaint().setTextSize(holder.getContext().getResources().getDimensionPixelOffset(R.dimen.text_size_16));
        tvTimContainer.setText(EmojiManager.getInstance().replaceEmoji(holder.getContext(), getContent()));
        // Adds 1 px of extra line spacing with a multiplier of 1; the letter spacing is 0.05 em.
        tvTimContainer.setLineSpacing(1, 1);
        tvTimContainer.setLetterSpacing(0.05f);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centres the view with 10 dp on every side. Because these params are set on the view
        // itself, addView below needs no second argument.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        int horizontalMargin = DensityUtil.dpToPx(10);
        int verticalMargin = DensityUtil.dpToPx(10);
        lp.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        tvTimContainer.setLayoutParams(lp);
        if (isSelf()) { /*右边*/
            hideSoundViewSelf(holder);

            // Own messages draw links in white and the peer's in a fixed blue; the body text
            // colour is the same resource in both branches.
            tvTimContainer.setLinkTextColor(Color.WHITE);
            tvTimContainer.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));

            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).setBubbleStyle();
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).removeAllViews();
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).addView(tvTimContainer);
        } else { /*左边*/
            hideSoundViewElse(holder);

            tvTimContainer.setLinkTextColor(Color.parseColor("#2EA5FF"));
            tvTimContainer.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));

            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).setBubbleStyle();
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).removeAllViews();
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).addView(tvTimContainer);
        }
    }
    /**
     * Taps and long presses do nothing here; onLongClick replaces UIMessage's default with the
     * same empty body.
     */
    @Override
    public void onClick(BaseViewHolder holder) {
    }

    @Override
    public void onLongClick(BaseViewHolder holder) {
    }

    /**
     * Face elements use their data bytes, decoded with the platform default charset, when present,
     * and otherwise the emoji name for their index. Text elements use their text, and any other
     * type yields an empty builder.
     */
    public CharSequence getContent() {
        StringBuilder sb = new StringBuilder();
        //如果是表情
        if(getRealMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
            if(getRealMessage().getFaceElem().getData() != null) {
                sb.append(new String(getRealMessage().getFaceElem().getData()));
            } else {
                sb.append(EmojiManager.getInstance().getName(getRealMessage().getFaceElem().getIndex()));
            }
        } else if(getRealMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            sb.append(getRealMessage().getTextElem().getText());        //获取文本消息的内容
        }
        return sb;

    }

}
