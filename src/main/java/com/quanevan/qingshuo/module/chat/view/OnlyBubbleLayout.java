/*
 * Plain TUIRelativeLayout bubble with no style of its own, only a way to drop its background.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.view.tui.TUIRelativeLayout;

public class OnlyBubbleLayout extends TUIRelativeLayout {
    public OnlyBubbleLayout(Context context) {
        this(context, null);
    }

    public OnlyBubbleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlyBubbleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Removes whatever background the layout or the TUI helper has set.
     */
    public void setNullStyle() {
        setBackground(null);
    }
}
