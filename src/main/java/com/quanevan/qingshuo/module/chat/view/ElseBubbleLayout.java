/*
 * Chat bubble container whose rounded background is drawn through the TUIRelativeLayout UI helper.
 * The constructor applies the default style, so each instance starts styled, and the other methods
 * switch to four rounded corners or to no background.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.view.tui.TUIRelativeLayout;

import app.util.DensityUtil;

public class ElseBubbleLayout extends TUIRelativeLayout {
    public ElseBubbleLayout(Context context) {
        this(context, null);
    }

    public ElseBubbleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElseBubbleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBubbleStyle();
    }

    /**
     * Rounds every corner except right-bottom by DP_8 and fills white, leaving the right-bottom
     * corner square.
     */
    public void setBubbleStyle() {
        getUiHelper().setRadiusLeftTop(DensityUtil.DP_8)
                .setRadiusRightTop(DensityUtil.DP_8)
                .setRadiusLeftBottom(DensityUtil.DP_8)
                .setSolidColor(Color.WHITE).applyBackground();
    }

    /**
     * Rounds all four corners by DP_8; no fill color is set in this call.
     */
    public void setBubbleStyleCircle() {
        getUiHelper()
                .setRadiusLeftTop(DensityUtil.DP_8)
                .setRadiusRightTop(DensityUtil.DP_8)
                .setRadiusRightBottom(DensityUtil.DP_8)
                .setRadiusLeftBottom(DensityUtil.DP_8)
                .applyBackground();
    }

    /**
     * Clears the background directly, without going through the helper.
     */
    public void setNullStyle() {
        setBackground(null);
    }
}
