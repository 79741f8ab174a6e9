/*
 * Shows sponsor rankings in a three-tab pager, one fragment each for session, week and total,
 * under a title toolbar. initView builds a TabPagerAdapter that pairs each title with the fragment
 * at the same array index. Both the toolbar's navigation icon and the gift button close the
 * screen.
 */
package com.quanevan.qingshuo.ui.live.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.base.TabPagerAdapter;
import com.quanevan.qingshuo.ui.live.fragment.LiveSponsorSessionFragment;
import com.quanevan.qingshuo.ui.live.fragment.LiveSponsorTotalFragment;
import com.quanevan.qingshuo.ui.live.fragment.LiveSponsorWeekFragment;
import com.quanevan.qingshuo.widget.view.TitleToolBar;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveSponsorRankActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tip_gift_layout)
    LinearLayout tipGiftLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_sponsor_rank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With three pages and a limit of 3, every page is within the limit of any other, so all
        // three fragments stay alive and none is recreated on swipe.
        viewpager.setOffscreenPageLimit(3);
        Fragment[] fragments = new Fragment[]{new LiveSponsorSessionFragment(), new LiveSponsorWeekFragment(), new LiveSponsorTotalFragment()};
        // Titles must line up index by index with the fragments array, because the adapter pairs
        // them by position.
        String[] titles = new String[]{"本场榜", "周榜", "总榜"};
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(adapter);
        // Opens on index 1, the weekly tab, not the first one.
        viewpager.setCurrentItem(1);
    }

    /**
     * The gift button only closes this screen.
     */
    @OnClick(R.id.btn_gift)
    public void onViewClicked() {
        finish();
    }
}
