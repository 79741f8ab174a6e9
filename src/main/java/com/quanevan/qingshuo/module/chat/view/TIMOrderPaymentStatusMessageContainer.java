/*
 * Shows a paid-order notice in a chat row. The first setData inflates the layout and writes the
 * paid text with the mentor name and the paid amount. It also wires the search view to open the
 * order detail screen. Later binds only swap the payment field.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.TIMOrderPayment;
import com.quanevan.qingshuo.module.order.activity.MentorServiceOrderDetailActivity;

import app.util.SpanBuilder;
import app.util.PriceFormatter;

/**
 * 订单状态
 */

public class TIMOrderPaymentStatusMessageContainer extends LinearLayout {

    /**
     * Null until the first bind. While it is set, setData does not touch the views.
     */
    public TIMOrderPayment payment;

    public TIMOrderPaymentStatusMessageContainer(Context context) {
        this(context, null);
    }

    @SuppressWarnings("WeakerAccess")
    public TIMOrderPaymentStatusMessageContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TIMOrderPaymentStatusMessageContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An id of 0 opens nothing. Any other id is passed as a string to the detail screen, which is
     * started from the activity found behind this view's context.
     */
    private void openOrderDetail(TIMOrderPayment data, View view) {
        if (data.getId() != 0L) {
            MentorServiceOrderDetailActivity.start(app.util.EditTextUtils.findActivity(getContext()), String.valueOf(data.getId()));
        }
    }

    public void setData(TIMOrderPayment data, boolean isSelf) {
        if (payment == null) {
            if (getChildCount() != 0) {
                removeAllViews();
            }
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_message_order_payment_status_message, this);

            TextView nameTxt = (TextView) view.findViewById(R.id.tv_name);
            if (data.getMentorName() != null) {
                nameTxt.setText(SpanBuilder.from("您已支付")
                        .append(data.getMentorName())
                        .build());
            } else {
                nameTxt.setText("您已支付");
            }


            TextView priceTxt = (TextView) view.findViewById(R.id.tv_price);
            // The paid price arrives as a string and is parsed to a double, so a null or
            // non-numeric value throws inside setData. For example, "12.5" is shown as ¥, the
            // formatted amount, then 元,.
            priceTxt.setText(SpanBuilder.from("¥" + PriceFormatter.buildPlainText(Double.parseDouble(data.getPaidPrice())).toString() + "元,")

                    .build());

            // The lambda captures the data from the first bind, so later binds still open that
            // first order.
            view.findViewById(R.id.tv_search).setOnClickListener(v -> openOrderDetail(data, v));
        }
        payment = data;
    }
}
