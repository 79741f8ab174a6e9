package com.quanevan.qingshuo.view.jbanner.transformer;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

/**
 * Pages shrink horizontally toward the edge they share with the neighbouring page.
 */
public class FoldTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
        } else if (position > 1) { // (1,+Infinity]
            // This page is way off-screen to the right.
        } else if (position < 0) { // [-1,0)
            // Fold towards the right edge
            view.setPivotX(view.getMeasuredWidth());
            // The pivot sits at the right edge, mid-height, so -0.25 scales the page to 0.75
            // width.
            view.setPivotY(view.getMeasuredHeight() >> 1);
            view.setScaleX(position + 1);
            view.setTranslationX(0);
        } else if (position < 1) { // [0,1)
            // The right page folds toward its left edge, with scale 1 - position.
            view.setPivotX(0);
            view.setPivotY(view.getMeasuredHeight() >> 1);
            view.setScaleX(1 - position);
        }
    }
}
