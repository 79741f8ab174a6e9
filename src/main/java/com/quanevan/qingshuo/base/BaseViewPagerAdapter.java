/*
 * Serves pre-built views to a ViewPager. Each page is added to the container when it is
 * instantiated and removed when it is destroyed, so the same view objects come back whenever a
 * page returns.
 */
package com.quanevan.qingshuo.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages over a fixed array of views, with one title per page.
 */
public class BaseViewPagerAdapter extends PagerAdapter {

    private final View[] views;
    private final CharSequence[] titles;

    public BaseViewPagerAdapter(View[] views, CharSequence[] titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the view itself, so identity is the test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can be added only while it has no parent. Removing it in destroyItem keeps this
        // true when the page is instantiated again.
        container.addView(views[position]);
        return views[position];
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles give null. For example, with 3 views and 2 titles, page 2 has no title;
        // with titles null, no page has one.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
