/*
 * A small white-text badge that shows a user's role as 主播, 咨询师 or 客服 on a rounded coloured
 * background, or hides itself for an invalid type. The constructor fixes horizontal padding,
 * centring and text size, and onMeasure pins the height. Each setter writes the label, configures
 * the background through getUiHelper() and makes the view visible again.
 */
package com.quanevan.qingshuo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;

import app.util.DensityUtil;

public class UserTypeItemView extends TUITextView {
    public UserTypeItemView(Context context) {
        this(context, null);
    }

    public UserTypeItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserTypeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(Color.WHITE);
        int leftAndRightPadding = DensityUtil.dpToPx(8.0F);
        int topAndBottomPadding = 0;
        setPadding(leftAndRightPadding, topAndBottomPadding, leftAndRightPadding, topAndBottomPadding);
        setGravity(Gravity.CENTER);
        setTextSize(10);
    }

    // 高度固定为 16dp
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's height constraint and forces exactly 16dp; the width is still
        // measured normally.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(16.0F), View.MeasureSpec.EXACTLY));
    }

    /**
     * Uses GONE so the badge takes no space; the other setters restore visibility, so a reused
     * view can switch back.
     */
    public void setInvalidType() {
        setVisibility(View.GONE);
    }

    public void setAnchorType() {
        setText("主播");
        // Applies a solid fill and passes -2 for the height and both gradient colours.
        getUiHelper().cornerRadius(DensityUtil.defaultCornerRadius).solidColor(0xFFFF9A44).gradientStartColor(-2).height(-2).gradientEndColor(-2).apply();
        setVisibility(View.VISIBLE);
    }


    public void setMentorType() {
        setText("咨询师");
        // Sets start and end gradient colours with a top-left to bottom-right orientation, where
        // the other setters pass -2 for both.
        getUiHelper().cornerRadius(DensityUtil.defaultCornerRadius).gradientStartColor(0xFFFB894B).gradientEndColor(0xFFF85863).gradientOrientation(GradientDrawable.Orientation.TL_BR).solidColor(0xFFfffffe).apply();
        setVisibility(View.VISIBLE);
    }


    public void setCustomerType() {
        setText("客服");
        getUiHelper().cornerRadius(DensityUtil.defaultCornerRadius).solidColor(ContextCompat.getColor(getContext(), R.color.dark_bdbdbd)).gradientStartColor(-2).height(-2).gradientEndColor(-2).apply();

        setVisibility(View.VISIBLE);

    }
}
