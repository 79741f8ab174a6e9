/*
 * Shows a one-line strip of top tags that rotates through their titles in a ViewFlipper; tapping a
 * title opens WebActivity with that tag's title and URL. setData replaces all items on each call
 * and turns on automatic flipping only when there is more than one item to rotate.
 */
package com.quanevan.qingshuo.module.dynamic.view;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicTopTagBean;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.utils.DensityUtil;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.ViewUtils;

import java.util.List;

public class DynamicTopTagView extends LinearLayout {
    private ViewFlipper viewFlipper;

    public DynamicTopTagView(Context context) {
        this(context, null);
    }

    public DynamicTopTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicTopTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dynamic_top_tag, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        // Sets a full-width, 30dp-high size, which a parent uses when it adds this view in code
        // without supplying its own params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(30f)));
        viewFlipper = findViewById(R.id.view_flipper);
    }

    public void setData(@Nullable List<DynamicTopTagBean> data) {
        // Old items are always cleared first, so a null or empty list leaves the flipper empty.
        viewFlipper.removeAllViews();
        if (!EmptyUtils.isEmpty(data)) {
            for (DynamicTopTagBean bean : data) {
                // Inflating with a null parent drops the root layout params of the item layout;
                // the flipper applies its default params in addView.
                TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_top_tag, null);
                item.setText(bean.getTitle());
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own bean from the loop, so every item opens
                        // its own URL.
                        WebActivity.startSelf(ViewUtils.getActivity(getContext()), bean.getTitle(), bean.getUrl());
                    }
                });
                viewFlipper.addView(item);
            }
        }
        // With zero or one item there is nothing to rotate, so autostart is off and flipping
        // stops; otherwise flipping starts now and, through autostart, again when the flipper is
        // reattached.
        viewFlipper.setAutoStart(viewFlipper.getChildCount() > 1);
        if (viewFlipper.getChildCount() > 1) {
            viewFlipper.startFlipping();
        } else {
            viewFlipper.stopFlipping();
        }
    }

}
