/*
 * A LinearLayout with no behaviour of its own; its constructors chain to the three-argument one
 * with a null attribute set and a zero default style.
 */
package com.quanevan.qingshuo.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConversationHeaderView extends LinearLayout {

    public ConversationHeaderView(Context context) {
        this(context, null);
    }

    public ConversationHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
