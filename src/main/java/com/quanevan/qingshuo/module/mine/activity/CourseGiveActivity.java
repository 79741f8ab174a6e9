/*
 * Hosts two CourseGiveFragment pages in a ViewPager with tabs titled 可赠送 and 已赠送. The type
 * argument, 0 or 1, picks which list each page loads.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.module.mine.fragment.CourseGiveFragment;

import app.ui.TitledFragmentPagerAdapter;

/**
 * 课程赠送: courses bought that can be given (type 0) and courses already given (type 1).
 */
public class CourseGiveActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_give;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Titles and fragments are paired by array index, so the first tab shows the type 0 page.
        // setupWithViewPager then builds the tabs from the adapter's titles.
        viewPager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(),
                new CharSequence[]{"可赠送", "已赠送"},
                new Fragment[]{CourseGiveFragment.getInstance(0), CourseGiveFragment.getInstance(1)}));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
