/*
 * Shows the current user's orders in a swipeable pager with one tab per status filter. start
 * launches it with a mentor id in the intent extras, and initView reads that id back. initView
 * then builds six OrderPagerFragment pages, each given a status code and the id, and attaches them
 * to the ViewPager and tab strip.
 */
package com.quanevan.qingshuo.module.order.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.module.order.fragment.OrderPagerFragment;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import app.ui.TitledFragmentPagerAdapter;

@SuppressLint("NonConstantResourceId")
public class MineOrderActivity extends BaseActivity {
    /**
     * Intent extra key shared by start and initView; both must use it for the id to arrive.
     */
    public static final String EXTRA_MENTOR_ID = "extra_mentor_id";

    public static void start(Activity activity, String mentorId) {
        // A null id means the screen is not opened at all, and the caller gets no signal.
        if (mentorId == null) return;
        Intent intent = new Intent(activity, MineOrderActivity.class);
        intent.putExtra(EXTRA_MENTOR_ID, mentorId);
        activity.startActivity(intent);
        // Applied right after startActivity so the slide animation replaces the default transition
        // for this launch.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_order;
    }

    @Override
    public void initView(Bundle bundle) {
        String mentorId = getIntent().getStringExtra(EXTRA_MENTOR_ID);
        // Titles match fragments by index, so adding a tab means changing both arrays together.
        String[] titles = new String[]{"全部", "待付款", "待确认", "待服务", "待评价", "已完成"};
        Fragment[] fragments = new Fragment[6];
        // Codes passed in tab order are -1, 0, 1, 2, 4, 5; no tab uses 3.
        fragments[0] = OrderPagerFragment.newInstance(-1, mentorId);
        fragments[1] = OrderPagerFragment.newInstance(0, mentorId);
        fragments[2] = OrderPagerFragment.newInstance(1, mentorId);
        fragments[3] = OrderPagerFragment.newInstance(2, mentorId);
        fragments[4] = OrderPagerFragment.newInstance(4, mentorId);
        fragments[5] = OrderPagerFragment.newInstance(5, mentorId);
        viewpager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(),
                titles, fragments));
        // Keeps one page on each side of the visible one alive, so adjacent tabs don't rebuild on
        // every swipe.
        viewpager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewpager);
    }
}
