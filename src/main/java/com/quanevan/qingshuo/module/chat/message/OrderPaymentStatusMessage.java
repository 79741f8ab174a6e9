/*
 * Renders an order-payment status message as a single centred bubble in a chat row. The
 * constructor keeps the payment data. Each bindHolder builds a fresh
 * TIMOrderPaymentStatusMessageContainer, fills it and swaps it into the only_bubble layout. It
 * also hides the self and else layouts so neither side bubble shows.
 */
package com.quanevan.qingshuo.module.chat.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.TIMOrderPayment;
import com.quanevan.qingshuo.module.chat.view.OnlyBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.TIMOrderPaymentStatusMessageContainer;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMMessage;

public class OrderPaymentStatusMessage extends UIMessage {
    private final TIMOrderPayment orderPayment;

    public OrderPaymentStatusMessage(final V2TIMMessage timMessage, TIMOrderPayment orderPayment) {
        super(timMessage);
        this.orderPayment = orderPayment;
    }
    @Override
    public void bindHolder(BaseViewHolder holder) {
        TIMOrderPaymentStatusMessageContainer tvTimContainer = new TIMOrderPaymentStatusMessageContainer(holder.getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        /*单独的气泡*/
        holder.getView(R.id.only_bubble).setVisibility(View.VISIBLE);
        // The container is filled before it is attached. The bubble is cleared first because the
        // holder may be recycled and still hold a container from an earlier bind.
        tvTimContainer.setData(orderPayment, true);
        ((OnlyBubbleLayout) holder.getView(R.id.only_bubble)).removeAllViews();
        ((OnlyBubbleLayout) holder.getView(R.id.only_bubble)).addView(tvTimContainer, lp);

        holder.getView(R.id.else_layout).setVisibility(View.GONE);
        holder.getView(R.id.self_layout).setVisibility(View.GONE);
    }

    /**
     * Taps do nothing for this message type.
     */
    @Override
    public void onClick(BaseViewHolder holder) {
    }
}
