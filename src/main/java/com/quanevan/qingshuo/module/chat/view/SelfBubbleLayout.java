/*
 * Gives a chat bubble its rounded background through the helper from TUIRelativeLayout. The
 * constructors apply the default style at once, and callers can later switch to the four-corner
 * style or clear the background. Each style method chains setters on getUiHelper() and ends with
 * applyBackground().
 */
package com.quanevan.qingshuo.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUIRelativeLayout;

import app.util.DensityUtil;

public class SelfBubbleLayout extends TUIRelativeLayout {

    public SelfBubbleLayout(Context context) {
        this(context, null);
    }

    public SelfBubbleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfBubbleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBubbleStyle();
    }

    /**
     * Default style with three 15dp corners and the bottom-right corner left square, filled with
     * the color_v2_D6E9FF resource.
     */
    public void setBubbleStyle() {
        getUiHelper()
                .setTopLeftRadius(DensityUtil.DP_15)
                .setTopRightRadius(DensityUtil.DP_15)
                .setBottomLeftRadius(DensityUtil.DP_15)
                .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_v2_D6E9FF))
                .applyBackground();
    }

    /**
     * Rounds all four corners but sets no solid colour itself.
     */
    public void setBubbleStyleCircle() {
        getUiHelper()
                .setTopLeftRadius(DensityUtil.DP_15)
                .setTopRightRadius(DensityUtil.DP_15)
                .setBottomLeftRadius(DensityUtil.DP_15)
                .setBottomRightRadius(DensityUtil.DP_15)
                .applyBackground();
    }

    /**
     * Removes the background, which either style method can set again.
     */
    public void setNullStyle() {
        setBackground(null);
    }
}
