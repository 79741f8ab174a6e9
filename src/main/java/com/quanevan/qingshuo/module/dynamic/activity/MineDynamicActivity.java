/*
 * An activity showing one tab, backed by a ViewPager with one DynamicMineFragment under one title.
 * Leaving the foreground stops the shared audio player.
 */
package com.quanevan.qingshuo.module.dynamic.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.module.dynamic.fragment.DynamicMineFragment;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import app.ui.TitledFragmentPagerAdapter;

import app.util.AudioPlayer;

@SuppressLint("NonConstantResourceId")
public class MineDynamicActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_dynamic;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops playback on the shared AudioPlayer instance whenever the activity stops, so audio
        // started from this page does not keep playing after it is hidden.
        AudioPlayer.getInstance().stop();
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        viewpager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(),new String[]{"我的"}
                ,new Fragment[]{new DynamicMineFragment()}));
        viewpager.setOffscreenPageLimit(1);
        // The tab strip is linked only after the adapter is set, so it reads the adapter's titles
        // when it builds its tabs.
        tabLayout.setViewPager(viewpager);
    }
}
