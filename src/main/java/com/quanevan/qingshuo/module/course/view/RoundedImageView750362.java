/*
 * An image view whose measured height is always derived from the width, keeping a 750:362 ratio.
 */
package com.quanevan.qingshuo.module.course.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.utils.RoundedImageView;

public class RoundedImageView750362 extends RoundedImageView {
    public RoundedImageView750362(@NonNull Context context) {
        super(context);
    }

    public RoundedImageView750362(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView750362(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 0.48266667 is 362/750. Example: a width of 750 gives 361.99, truncated to 361, and a
        // width of 1080 gives (int)521.28 = 521.
        setMeasuredDimension(widthSize, (int) (widthSize * 0.48266667F));
    }
}
