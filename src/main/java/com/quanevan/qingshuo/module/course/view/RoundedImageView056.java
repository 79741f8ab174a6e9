/*
 * An image view that ignores the measured height and sets it to 0.5625 times the width.
 */
package com.quanevan.qingshuo.module.course.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.utils.RoundedImageView;

public class RoundedImageView056 extends RoundedImageView {
    public RoundedImageView056(@NonNull Context context) {
        super(context);
    }

    public RoundedImageView056(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView056(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 1080 gives a height of (int)607.5 = 607. Because the height comes
        // only from the width spec, the view keeps this 16:9 shape whatever height spec it is
        // given.
        setMeasuredDimension(widthSize, (int) (widthSize * 0.5625F));
    }
}
