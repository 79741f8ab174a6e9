/*
 * Shows two subscription lists as tabbed pages: initData sets a pager adapter with two titled
 * fragments, keeps both pages alive and links the tab strip to the pager. It has no click handling
 * and no page listener.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.module.media.fragment.SubscriptionAudioColumnFragment;
import com.quanevan.qingshuo.module.media.fragment.SubscriptionRadioAlbumFragment;
import com.quanevan.qingshuo.view.DisableViewPager;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import app.ui.TitledFragmentPagerAdapter;

public class MineSubscriptionActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    DisableViewPager viewpager;
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_subscription;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        viewpager.setAdapter(new TitledFragmentPagerAdapter(
                getSupportFragmentManager(), new String[]{"\u7535\u53f0", "\u97f3\u9891"}, new Fragment[]{
                        new SubscriptionRadioAlbumFragment(),
                        new SubscriptionAudioColumnFragment()
        }));
        // A limit of 2 keeps both fragments created while switching tabs.
        viewpager.setOffscreenPageLimit(2);
        // Linked after setAdapter, so the tab strip attaches to a pager that already has its
        // pages.
        tabLayout.setViewPager(viewpager);
    }
}
