/*
 * Shows a comment card built from a TIMDynamicComment in the own or the other party's bubble at a
 * fixed 240dp width, and on tap opens DynamicDetailActivity for the comment's dynamic id.
 */
package com.quanevan.qingshuo.module.chat.message;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.TIMDynamicComment;
import com.quanevan.qingshuo.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.OnlyBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.TIMDynamicCommentContainer;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.util.DensityUtil;
import app.util.EditTextUtils;

public class DynamicCommentMessage extends UIMessage {

    /**
     * Computed once at class load from 240dp; at a density of 3.0 it is 720px.
     */
    private static final int WIDTH = DensityUtil.dpToPx(240.0F);

    private final TIMDynamicComment dynamicComment;

    public DynamicCommentMessage(V2TIMMessage realMessage, TIMDynamicComment dynamicComment) {
        super(realMessage);
        this.dynamicComment = dynamicComment;
    }

    @Override
    public void bindHolder(BaseViewHolder holder) {
        ((OnlyBubbleLayout) holder.getView(R.id.only_bubble)).setVisibility(View.GONE);
        TIMDynamicCommentContainer card = new TIMDynamicCommentContainer(holder.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WIDTH, WRAP_CONTENT);
        if (isSelf()) {
            hideSoundViewSelf(holder);
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).setBubbleStyle();
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).removeAllViews();
            // The boolean tells the card whether the message is the user's own: true here, false
            // in the other branch.
            card.setData(dynamicComment, true);
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).addView(card, params);
        } else {
            hideSoundViewElse(holder);
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).setBubbleStyle();
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).removeAllViews();
            card.setData(dynamicComment, false);
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).addView(card, params);
        }
    }

    @Override
    public void onClick(BaseViewHolder holder) {
        // With no Activity reachable from the holder's context, the tap does nothing.
        Activity activity = EditTextUtils.findActivity(holder.getContext());
        if (activity != null) {
            DynamicDetailActivity.launch(activity, dynamicComment.getDynamicId());
        }
    }

}
