/*
 * Hosts a two-page pager and keeps the selected state of two text buttons in step with the visible
 * page. initData installs the adapter and registers this activity as the page listener before
 * jumping to any page passed in the launching intent. onViewClicked moves the pager by button, and
 * onPageSelected then updates which button is selected.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.module.media.fragment.DownloadedFragment;
import com.quanevan.qingshuo.module.media.fragment.DownloadingFragment;
import com.quanevan.qingshuo.view.DisableViewPager;
import com.quanevan.qingshuo.view.tui.TUITextView;

import app.ui.TitledFragmentPagerAdapter;

import app.util.ActivityNavigator;

/**
 * 我的下载
 */
public class MineDownloadActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Intent extra key read in initData; 0 or absent opens the first page, and any other value
     * goes straight to setCurrentItem.
     */
    public static final String EXTRA_PAGE = "page";

    @BindView(R.id.viewpager)
    DisableViewPager viewpager;
    @BindView(R.id.btn_downloaded)
    TUITextView btnDownloaded;
    @BindView(R.id.btn_downloading)
    TUITextView btnDownloading;

    public static void launch(Activity activity) {
        ActivityNavigator.openActivityFromRight(activity, MineDownloadActivity.class, true);
    }

    /**
     * Starts this activity with a page extra and a right-to-left slide transition, unlike launch,
     * which goes through ActivityNavigator.
     */
    public static void launchAtPage(Activity activity, int page){
        activity.startActivity(new Intent(activity, MineDownloadActivity.class).putExtra(EXTRA_PAGE, page));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_download;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        viewpager.setAdapter(new TitledFragmentPagerAdapter(
                getSupportFragmentManager(), new String[]{"\u58f0\u97f3", "\u4e0b\u8f7d\u4e2d"},
                new Fragment[]{new DownloadedFragment(), new DownloadingFragment()}
        ));
        // A limit of 2 keeps both fragments alive while switching between the two pages.
        viewpager.setOffscreenPageLimit(2);
        // Registered before the setCurrentItem call below, so jumping to page 1 fires
        // onPageSelected and marks the matching button.
        viewpager.addOnPageChangeListener(this);

        int pageToOpen = getIntent().getIntExtra(EXTRA_PAGE, 0);
        // Page 0 is already current, so setCurrentItem(0) would report no change; the first button
        // is marked selected by hand instead.
        if(pageToOpen != 0) {
            viewpager.setCurrentItem(pageToOpen);
        }else {
            btnDownloaded.setSelected(true);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_downloaded, R.id.btn_downloading})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_downloaded:
                viewpager.setCurrentItem(0);
                break;
            case R.id.btn_downloading:
                viewpager.setCurrentItem(1);
                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 counts as the second page, matching the two-fragment adapter.
        if (position == 0) {
            btnDownloaded.setSelected(true);
            btnDownloading.setSelected(false);
        } else {
            btnDownloaded.setSelected(false);
            btnDownloading.setSelected(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
