/*
 * A horizontal title-and-content row like OrderDetailItemLayout2, inflated from
 * item_order_detail_item4 with DP_15 side padding. Its content view is a plain TextView, and it
 * has no VIP icon.
 */
package com.quanevan.qingshuo.module.order.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.R;

import app.util.DensityUtil;

public class OrderDetailItemLayout4 extends LinearLayout {

    public AppCompatTextView titleView;
    public TextView contentView;

    public OrderDetailItemLayout4(Context context) {
        this(context, null);
    }

    public OrderDetailItemLayout4(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailItemLayout4(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating into this view first makes the findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.item_order_detail_item4, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        setPadding(DensityUtil.DP_15, 0, DensityUtil.DP_15, 0);

        titleView = (AppCompatTextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);

        if (attrs != null) {
            // Shares OrderDetailItemLayout's styleable; index 0 is the title, copied out before
            // recycle.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OrderDetailItemLayout);
            String title = ta.getString(0);
            ta.recycle();
            titleView.setText(title);
        }
    }

    public void setContentText(CharSequence content) {
        // The content text and color setters work on the TextView found in the constructor.
        contentView.setText(content);
    }

    public void setContentTextColor(@ColorInt int color) {
        contentView.setTextColor(color);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
