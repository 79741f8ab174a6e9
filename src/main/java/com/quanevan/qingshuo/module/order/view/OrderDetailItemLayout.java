/*
 * A horizontal row with a title and a content text, built from the item_order_detail_item layout.
 * The title comes from the first OrderDetailItemLayout attribute, or later from setTitle, and the
 * content from setContentText.
 */
package com.quanevan.qingshuo.module.order.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.R;

import app.util.DensityUtil;

public class OrderDetailItemLayout extends LinearLayout {

    public AppCompatTextView titleView;
    public AppCompatTextView contentView;

    public OrderDetailItemLayout(Context context) {
        this(context, null);
    }

    public OrderDetailItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating into this view first makes the two findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.item_order_detail_item, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        // Only left and right padding, of DensityUtil.DP_12 each, is applied.
        setPadding(DensityUtil.DP_12, 0, DensityUtil.DP_12, 0);

        titleView = (AppCompatTextView) findViewById(R.id.title);
        contentView = (AppCompatTextView) findViewById(R.id.content);

        if (attrs != null) {
            // Index 0 of the styleable is the title; the string is copied out before recycle.
            // Without attrs, the title keeps whatever the layout sets.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OrderDetailItemLayout);
            String title = ta.getString(0);
            ta.recycle();
            titleView.setText(title);
        }
    }

    public void setContentText(CharSequence content) {
        // Both setters reach the views found in the constructor.
        contentView.setText(content);
    }

    public void setContentTextColor(@ColorInt int color) {
        contentView.setTextColor(color);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
