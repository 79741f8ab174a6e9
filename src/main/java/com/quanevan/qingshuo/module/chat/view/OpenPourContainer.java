/*
 * Renders a one-line chat notice that the pour service is open, reusing the follow-status message
 * layout.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.qingshuo.R;

/** Centred notice that the mentor opened the pour (voice talk) service. */
public class OpenPourContainer extends LinearLayout {

    public OpenPourContainer(Context context) {
        super(context);
    }

    public void setData() {
        // Clearing the children first stops repeated calls from stacking layouts, so findViewById
        // finds the one fresh text view.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.item_follow_status_message, this);
        ((TextView) findViewById(R.id.tvFollowStatus)).setText("咨询师已开启倾诉服务");
    }
}
