/*
 * A swipe-lockable pager that takes its height from the page currently shown, not from its parent.
 * On each measure pass it asks the adapter for the current page and uses that page's fixed layout
 * height if it has one. Otherwise it measures the page unconstrained, then measures itself at
 * exactly that height. ViewAdapter supplies pages as plain views, so the object returned for a
 * page can be measured directly.
 */
package com.quanevan.qingshuo.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class FitItemViewPager extends DisableViewPager {

    public FitItemViewPager(Context context) {
        super(context);
    }

    public FitItemViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureHeight = 0;
        // The cast expects pages that are views, as ViewAdapter returns. Its instantiateItem adds
        // the page to the pager if the page has no parent yet.
        View view = (View) getAdapter().instantiateItem(this, getCurrentItem());
        if (view != null) {
            if (view.getLayoutParams() != null && view.getLayoutParams().height > 0) {
                measureHeight = view.getLayoutParams().height;
            } else {
                // An UNSPECIFIED height lets the page report its full content height, e.g. 600 px
                // even when the pager was offered less.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                measureHeight = view.getMeasuredHeight();
            }
        }
        // Height stays 0 when no view was obtained.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY));
    }

    public void setViewAdapter(ViewAdapter adapter) {
        setAdapter(adapter);
    }

    /**
     * A pager adapter whose pages are plain views: getView gives the page, added to the pager once.
     */
    public abstract static class ViewAdapter extends PagerAdapter {

        public abstract View getView(ViewGroup container, int position);

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = getView(container, position);
            if (view.getParent() == null) {
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
