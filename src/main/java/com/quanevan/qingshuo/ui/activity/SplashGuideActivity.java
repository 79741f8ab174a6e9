/*
 * Full-screen three-page guide shown over a splash background. initView stores false under
 * PreferenceKeys.SPLASH_GUIDE, fills a ViewPager with pages built from two parallel drawable
 * arrays, and registers the activity as page listener. onPageSelected swaps the page indicator for
 * the next button on the last page. The button opens MainActivity and closes this screen without
 * the slide-down exit that the overridden finish adds to every other close.
 */
package com.quanevan.qingshuo.ui.activity;

import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import app.constants.PreferenceKeys;
import com.quanevan.qingshuo.base.BaseActivity;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.SharedPreferenceUtils;
import com.quanevan.qingshuo.utils.ViewUtils;
import com.quanevan.qingshuo.view.jbanner.transformer.FadeInTransformer;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.PagerIndicatorView;

public class SplashGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.pager_indicator_view)
    PagerIndicatorView pagerIndicatorView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.btn_next)
    CompatTextView btnNext;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_splash_guide);
        // The flag is written as soon as the guide opens, before the user reaches the last page.
        SharedPreferenceUtils.putBoolean(PreferenceKeys.SPLASH_GUIDE, false);
        viewpager.setAdapter(new PagerAdapter() {
            // Both arrays are indexed by the page position, so they must stay the same length as
            // the count below.
            private int[] textImageResIds = {
                    R.drawable.icon_splash_guide_text_1,
                    R.drawable.icon_splash_guide_text_2,
                    R.drawable.icon_splash_guide_text_3,
            };
            private int[] imageResIds = {
                    R.drawable.icon_splash_guide_image_1,
                    R.drawable.icon_splash_guide_image_2,
                    R.drawable.icon_splash_guide_image_3,
            };

            @Override
            public int getCount() {
                // Fixed to match the three entries in each array; a larger value would index past
                // their ends.
                return 3;
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext())
                        .inflate(R.layout.include_splash_guide_pager, container, false);
                ((ImageView) view.findViewById(R.id.guide_text)).setImageResource(textImageResIds[position]);
                ((ImageView) view.findViewById(R.id.guide_image)).setImageResource(imageResIds[position]);
                // The inflated page is added by hand because inflate was told not to attach it,
                // and the same view is returned as the page key.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(android.view.ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Holds because instantiateItem returns the page view itself as its key.
                return view == object;
            }
        });
        // A limit of 3 is at least the count minus one, so every page stays instantiated once
        // created.
        viewpager.setOffscreenPageLimit(3);
        viewpager.addOnPageChangeListener(this);
        viewpager.setPageTransformer(true, new FadeInTransformer());
        ViewUtils.applyTypeface(btnNext);
    }

    @Override
    public void finish() {
        // Any close other than the next button runs through here and exits by sliding to the
        // bottom.
        super.finish();
        overridePendingTransition(R.anim.keep_activity, R.anim.out_to_bottom);
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        ActivityNavigator.openActivityFromRight(this, MainActivity.class, true);
        // super.finish is called directly, so the slide-down transition in the override is skipped
        // and (0, 0) leaves no exit animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three pages the last position is 2. Position 2 shows the button and hides the
        // indicator, while positions 0 and 1 show the indicator at that page.
        if (position == viewpager.getAdapter().getCount() - 1) {
            btnNext.setVisibility(View.VISIBLE);
            pagerIndicatorView.setVisibility(View.GONE);
        } else {
            btnNext.setVisibility(View.GONE);
            pagerIndicatorView.setVisibility(View.VISIBLE);
            pagerIndicatorView.setCurrentPage(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
