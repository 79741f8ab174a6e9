/*
 * Rounded image view whose measured height is forced to two thirds of the width that the parent's
 * measure spec offers.
 */
package com.quanevan.qingshuo.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * RoundedImageView of aspect 3:2: the height is two thirds of the width.
 */
public class RoundedImageView32 extends RoundedImageView {

    public RoundedImageView32(@NonNull Context context) {
        super(context);
    }

    public RoundedImageView32(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView32(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call runs first so the image view measures normally, and its result is then
        // overwritten. The spec's size, not the measured width, sets both sides, and integer
        // division truncates: a 100px spec gives 100 by 66.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * 2 / 3);
    }
}
