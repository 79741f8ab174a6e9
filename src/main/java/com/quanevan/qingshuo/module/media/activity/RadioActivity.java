/*
 * Hosts four radio pages in a swipeable, tabbed pager under a title bar, and lets other parts of
 * the app switch the page by posting a tagged event. initView builds the page list and the tab
 * strip once, after the bound views exist. The toolbar's right button opens the radio search
 * screen.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.module.media.fragment.RadioAnchorH5Fragment;
import com.quanevan.qingshuo.module.media.fragment.RadioChannelListH5Fragment;
import com.quanevan.qingshuo.module.media.fragment.RadioHotH5Fragment;
import com.quanevan.qingshuo.module.media.fragment.RadioRecommendH5Fragment;
import com.quanevan.qingshuo.view.DisableViewPager;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import app.analytics.TaggedEvent;
import app.ui.TitledFragmentPagerAdapter;
import app.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RadioActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    DisableViewPager viewpager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_radio_h5;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar.setOnRightClickListener(new TitleToolBar.OnRightClickListener() {
            @Override
            public void onClick() {
                ActivityNavigator.openActivityFromRight(RadioActivity.this, RadioSearchH5Activity.class, true);
            }
        });
        // The fragment order here must match the titles array below, index by index. The adapter
        // pairs them by position, and the event handler selects pages by that same index.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RadioRecommendH5Fragment());
        fragments.add(new RadioHotH5Fragment());
        fragments.add(new RadioChannelListH5Fragment());
        fragments.add(new RadioAnchorH5Fragment());
        String[] titles = {"推荐", "热门", "频道","主播"};
        viewpager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(), new ArrayList<>(Arrays.asList(titles)), fragments));
        // With four pages this limit is 4, so no page is destroyed when the user swipes away from
        // it.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewpager);
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        if (event.tag.equals("radio_pager")) {
            // The body must be an Integer page index, because unboxing any other type throws
            // ClassCastException. For example, a body of 2 shows the third tab.
            viewpager.setCurrentItem((int) event.body);
        }
    }
}
