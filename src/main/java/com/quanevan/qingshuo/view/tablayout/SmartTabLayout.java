/*
 * Keeps a strip of tabs in step with one ViewPager. setViewPager() detaches from any earlier
 * pager, builds one tab per adapter page and registers a listener that forwards page position and
 * offset to the strip. A tab click goes first to the optional OnTabClickListener and otherwise
 * sets the pager's current item. Tabs are built only inside setViewPager(), so a creator or page
 * count that changes later takes effect on the next call.
 */
package com.quanevan.qingshuo.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs bound to a ViewPager: one tab per page (a text tab unless a TabViewCreator is
 * set), a click selects its page, and the indicator follows the pager's scroll.
 */
public class SmartTabLayout extends HorizontalScrollView {

    public interface TabColorProvider {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    public interface TabViewCreator {
        View createTabView(ViewGroup container, int position, PagerAdapter adapter);
    }

    public interface OnTabClickListener {
        /**
         * Return true to consume the click and leave the pager's page unchanged.
         */
        boolean onTabClicked(int position);
    }

    private final SmartTabIndicator tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabViewCreator tabViewCreator;
    private OnTabClickListener onTabClickListener;

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least this view's width when the tabs are narrower; a wider
        // strip scrolls horizontally.
        setFillViewport(true);
        tabStrip = new SmartTabIndicator(context, attrs);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabView(TabViewCreator creator) {
        tabViewCreator = creator;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    public View getTabAt(int position) {
        return tabStrip.getChildAt(position);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null && pageChangeListener != null) {
            // Without this the old pager would keep moving this strip's indicator.
            viewPager.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
        }
        viewPager = pager;
        tabStrip.removeAllViews();
        // A missing pager or adapter leaves an empty strip and no listener.
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabStrip.onPageScrolled(position, positionOffset);
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            if (tabViewCreator != null) {
                // The creator receives the strip as container, the page index and the adapter, and
                // must return a view with no parent, since the strip adds it below.
                tab = tabViewCreator.createTabView(tabStrip, i, adapter);
            } else {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setText(adapter.getPageTitle(i));
                // As the library's default tab: the strip's height, 16dp either side of its word.
                int padding = (int) (16 * getResources().getDisplayMetrics().density);
                text.setPadding(padding, 0, padding, 0);
                text.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                tab = text;
            }
            final int position = i;
            tab.setOnClickListener(v -> {
                if (onTabClickListener != null && onTabClickListener.onTabClicked(position)) {
                    return;
                }
                // Reads the field at click time, so the click targets whichever pager is set then.
                viewPager.setCurrentItem(position);
            });
            tabStrip.addView(tab);
        }
        // Places the indicator on the current page with no offset before any scroll event arrives.
        tabStrip.onPageScrolled(pager.getCurrentItem(), 0f);
    }
}
