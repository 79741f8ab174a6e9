package com.quanevan.qingshuo.view.jbanner.transformer;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

/**
 * The left page stays fully shown. The incoming right page is held in place, faded and scaled.
 */
public class FadeInTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
        } else if (position > 1) { // (1,+Infinity]
            // This page is way off-screen to the right.
        } else if (position < 0) { // [-1,0)
            // 淡入效果
            view.setAlpha(1);

            // Counteract the default slide transition
            view.setTranslationX(0);

            // 缩放效果
            view.setScaleX(1);
            // Resets values in case the page was transformed while on the right.
            view.setScaleY(1);
        } else if (position < 1) { // [0,1)
            // 淡入效果
            view.setAlpha(1 - position);

            // Counteract the default slide transition
            view.setTranslationX(view.getMeasuredWidth() * -position);

            //缩放效果
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            // Position 0.5 gives alpha 0.5, scale 0.875 and a shift of half the width.
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }
}
