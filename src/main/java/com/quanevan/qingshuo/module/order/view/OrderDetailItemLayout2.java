/*
 * A horizontal title-and-content row like OrderDetailItemLayout, with a different layout, DP_15
 * side padding, a PFMTextView for the content, and a VIP icon that setVip shows or removes.
 */
package com.quanevan.qingshuo.module.order.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;

import app.util.DensityUtil;

public class OrderDetailItemLayout2 extends LinearLayout {

    public AppCompatTextView titleView;
    public PFMTextView contentView;
    public ImageView vipIcon;

    public OrderDetailItemLayout2(Context context) {
        this(context, null);
    }

    public OrderDetailItemLayout2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailItemLayout2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating into this view first makes the three findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.item_order_detail_item2, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        setPadding(DensityUtil.DP_15, 0, DensityUtil.DP_15, 0);

        titleView = (AppCompatTextView) findViewById(R.id.title);
        contentView = (PFMTextView) findViewById(R.id.content);
        vipIcon = (ImageView) findViewById(R.id.img_vip);

        if (attrs != null) {
            // Reads the title from OrderDetailItemLayout's styleable, index 0, before recycle;
            // without attrs the layout's title stands.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OrderDetailItemLayout);
            String title = ta.getString(0);
            ta.recycle();
            titleView.setText(title);
        }
    }

    public void setContentText(CharSequence content) {
        contentView.setText(content);
    }

    public void setContentTextColor(@ColorInt int color) {
        contentView.setTextColor(color);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon frees its space in the row.
     */
    public void setVip(boolean isVip) {
        vipIcon.setVisibility(isVip ? VISIBLE : GONE);
    }
}
