/*
 * Shows a VIP purchase offer in a chat row. The first setData inflates the layout and writes the
 * discount amount and a fixed one-year VIP label. Later binds only replace buyMessage.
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
import com.quanevan.qingshuo.module.chat.bean.BuyVipMessageBean;
import com.quanevan.qingshuo.view.PFMTextView;

import app.util.FormatUtils;

/**
 * 充值会员消息
 */
public class VIPBuyMessageContainer extends LinearLayout {
    /**
     * Null until the first bind. Once it is set, setData leaves the views alone, so a rebound
     * container keeps showing the first offer's amount.
     */
    public BuyVipMessageBean buyMessage;

    public VIPBuyMessageContainer(Context context) {
        this(context, null);
    }

    @SuppressWarnings("WeakerAccess")
    public VIPBuyMessageContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VIPBuyMessageContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setData(BuyVipMessageBean data) {
        if (buyMessage == null) {
            if (getChildCount() != 0) {
                removeAllViews();
            }
            View vipView = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_message_vip_buy, VIPBuyMessageContainer.this);

            PFMTextView priceTxt = (PFMTextView) vipView.findViewById(R.id.tv_money);
            priceTxt.setText(FormatUtils.formatInteger(data.getDiscountMoney()));
            TextView vipInfoTxt = (TextView) vipView.findViewById(R.id.tv_time);
            // The duration label is fixed text and does not come from the bean.
            vipInfoTxt.setText("1年VIP优惠购");
        }
        buyMessage = data;
    }

}
