/*
 * A FrameLayout that inflates empty_layout into itself and shows an optional message. The message
 * given to setEmptyText is only copied into R.id.content when the view attaches to a window. It
 * must therefore be set before attaching, and a null or empty value keeps the layout's own text.
 */
package com.quanevan.qingshuo.widget.recycler.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quanevan.qingshuo.R;

public class EmptyLayout extends FrameLayout {

    public String text;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout setEmptyText(String text) {
        this.text = text;
        return this;
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.empty_layout, this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipping null or empty leaves the inflated default in place.
        if (!TextUtils.isEmpty(text)) {
            TextView textView = findViewById(R.id.content);
            textView.setText(text);
        }
    }
}
