/*
 * Shows an assessment card built from an AssessmentBean inside the sender's or receiver's bubble,
 * and on tap opens AssessWebViewActivity with the bean's name, url and id.
 */
package com.quanevan.qingshuo.module.chat.message;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.assessment.activity.AssessWebViewActivity;
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean;
import com.quanevan.qingshuo.module.chat.view.AssessmentMessageContainer;
import com.quanevan.qingshuo.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.OnlyBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.util.DensityUtil;
import app.util.EditTextUtils;

public class AssessmentMessage extends UIMessage {

    /**
     * Fixed card width, converted from 246dp to pixels once when the class loads.
     */
    private static final int WIDTH = DensityUtil.dpToPx(246.0F);

    private final AssessmentBean data;

    public AssessmentMessage(V2TIMMessage realMessage, AssessmentBean data) {
        super(realMessage);
        this.data = data;
    }

    @Override
    public void bindHolder(BaseViewHolder holder) {
        ((OnlyBubbleLayout) holder.getView(R.id.only_bubble)).setVisibility(View.GONE);
        AssessmentMessageContainer card = new AssessmentMessageContainer(holder.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WIDTH, WRAP_CONTENT);
        if (isSelf()) {
            hideSoundViewSelf(holder);
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).setBubbleStyleCircle();
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).removeAllViews();
            card.setData(data);
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).addView(card, params);
        } else {
            hideSoundViewElse(holder);
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).setBubbleStyleCircle();
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).removeAllViews();
            card.setData(data);
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).addView(card, params);
        }
    }

    @Override
    public void onClick(BaseViewHolder holder) {
        // When no Activity can be found from the holder's context, the tap is ignored.
        Activity activity = EditTextUtils.findActivity(holder.getContext());
        if (activity != null) {
            loadOrderData(activity);
        }
    }
    private void loadOrderData(Activity activity){
        // The fourth argument is always an empty string; name, url and id come straight from the
        // bean.
        AssessWebViewActivity.start3(activity,data.getAppraisalName(),data.getUrl(),"",data.getAppraisalId());
    }
}
