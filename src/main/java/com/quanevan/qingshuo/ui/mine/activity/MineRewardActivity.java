/*
 * Hosts two reward lists in swipeable tabs under a toolbar whose back arrow finishes the screen.
 * Titles and fragments are paired by index in one TabPagerAdapter, and the tab strip is attached
 * to the pager after that.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.base.TabPagerAdapter;
import com.quanevan.qingshuo.ui.mine.fragment.RewardFragment;
import com.quanevan.qingshuo.ui.mine.fragment.RewardedFragment;
import com.quanevan.qingshuo.widget.view.TitleToolBar;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

public class MineRewardActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_reward;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title and fragment arrays are in the same order, so the first title labels
        // RewardFragment and the second labels RewardedFragment.
        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),
                new String[]{"我打赏的", "打赏我的"},
                new Fragment[]{new RewardFragment(), new RewardedFragment()}));
        // Attached after the pager has its adapter, so the tab strip is linked to a pager that
        // already holds both pages.
        tabLayout.setViewPager(viewpager);
    }
}
