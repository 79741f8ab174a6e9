/*
 * Shows RewardFragment and RewardedFragment as two swipeable pages with a tab strip above them.
 * The activity holds no other state and no presenter.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.module.mine.fragment.RewardFragment;
import com.quanevan.qingshuo.module.mine.fragment.RewardedFragment;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import app.ui.TitledFragmentPagerAdapter;

@SuppressLint("NonConstantResourceId")
public class MineRewardActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_reward;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Titles and fragments pair by index, so the first title goes with RewardFragment and the
        // second with RewardedFragment. The adapter is set before setViewPager, so the tab strip
        // is attached to a pager that already holds both pages.
        viewpager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(), new String[]{"我打赏的", "打赏我的"}, new Fragment[]{new RewardFragment(), new RewardedFragment()}));
        tabLayout.setViewPager(viewpager);

    }

}
