// Stand-in for InfiniteCycleViewPager's (com.github.devlight:infinitecycleviewpager, not on Maven Central) horizontal pager: a plain ViewPager without the endless wrap.
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class HorizontalInfiniteCycleViewPager extends ViewPager {
    private OnInfiniteCyclePageTransformListener transformListener;

    public HorizontalInfiniteCycleViewPager(Context context) {
        super(context);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Position of the current page in the adapter's own items. */
    public int getRealItem() {
        return getCurrentItem();
    }

    public void setOnInfiniteCyclePageTransformListener(OnInfiniteCyclePageTransformListener listener) {
        transformListener = listener;
        setPageTransformer(false, listener == null ? null : new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                transformListener.onPreTransform(page, position);
                transformListener.onPostTransform(page, position);
            }
        });
    }
}
