/*
 * Renders a one-line chat notice with the new price, reusing the follow-status message layout.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.qingshuo.R;

/** Centred notice that the mentor changed the price. */
public class ModifyPriceContainer extends LinearLayout {

    public ModifyPriceContainer(Context context) {
        super(context);
    }

    public void setData(String price) {
        // Clearing the children first stops repeated setData calls from stacking a second inflated
        // layout, and lets findViewById reach the fresh text view.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.item_follow_status_message, this);
        ((TextView) findViewById(R.id.tvFollowStatus)).setText("咨询师已修改收款价格为 ¥" + price);
    }
}
