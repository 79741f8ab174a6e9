/*
 * Provides a centered text button for order actions, with three visual styles and a hidden state.
 * The constructor sets the text size and padding and resolves the two shared colours once. Each
 * style method makes the button visible, sets its text and text colour, rebuilds the rounded
 * background through getUiHelper, and installs the click listener. setInvalidStyle hides the
 * button.
 */
package com.quanevan.qingshuo.module.order.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;

import app.util.DensityUtil;

/**
 * 订单的功能按钮
 */
public class OrderFunctionButton extends TUITextView {
    /**
     * These colours are resolved from resources once in the constructor and reused by every style
     * method.
     */
    public int orangeColor ;
    public int grayColor ;
    public Context context;

    public OrderFunctionButton(Context context) {
        this(context, null);
    }

    public OrderFunctionButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderFunctionButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setGravity(Gravity.CENTER);
        setTextSize(14);
        // Padding is given in raw pixels, while setTextSize reads its value as sp.
        setPadding(12, 6, 12, 6);
        orangeColor = ContextCompat.getColor(context, R.color.color_v2_ffb444);
        grayColor = ContextCompat.getColor(context, R.color.color_v2_dadada);
    }

    //橘色描边
    public void setOrangeStrokeStyle(String text, View.OnClickListener listener) {
        // Each style turns visibility back on, so a button hidden by setInvalidStyle can be reused
        // by calling any style method.
        this.setVisibility(VISIBLE);
        this.setText(text);
        this.setTextColor(orangeColor);
        getUiHelper().setCornerRadius(DensityUtil.DP_4)
                .setStrokeWidth(DensityUtil.DP_0_5)
                .setStrokeColor(orangeColor)
                .setSolidColor(Color.TRANSPARENT)
                .apply();
        this.setOnClickListener(listener);
    }

    //深色描边
    public void setDarkStrokeStyle(String text, View.OnClickListener listener) {
        this.setVisibility(VISIBLE);
        this.setText(text);
        // The text uses a separate grey resource looked up on each call, while the stroke uses the
        // cached grayColor.
        this.setTextColor(ContextCompat.getColor(context,R.color.color_v2_757575));
        getUiHelper().setCornerRadius(DensityUtil.DP_4)
                .setStrokeWidth(DensityUtil.DP_0_7)
                .setStrokeColor(grayColor)
                .setSolidColor(Color.TRANSPARENT)
                .apply();
        this.setOnClickListener(listener);
    }

    //橘色实心
    public void setOrangeSolidStyle(String text, View.OnClickListener listener) {
        this.setVisibility(VISIBLE);
        this.setText(text);
        this.setTextColor(Color.WHITE);
        // A stroke width of 0 removes the outline, leaving only the orange fill behind white text.
        // No stroke colour is set for this style.
        getUiHelper().setCornerRadius(DensityUtil.DP_4)
                .setStrokeWidth(0)
                .setSolidColor(orangeColor)
                .apply();
        this.setOnClickListener(listener);
    }

    //不可用样式
    public void setInvalidStyle() {
        // GONE removes the button from layout, but its text and listener stay attached until a
        // style method replaces them.
        this.setVisibility(GONE);
    }
}
