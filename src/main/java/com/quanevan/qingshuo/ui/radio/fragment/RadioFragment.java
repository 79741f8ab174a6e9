/*
 * Hosts the four radio tabs (recommend, hot, channel, anchor) in a pager with a tab strip, and
 * opens search from a button. It also listens for a "radio_pager" event carrying a page index, so
 * a child page can switch tabs.
 */
package com.quanevan.qingshuo.ui.radio.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseFragment;
import com.quanevan.qingshuo.base.TabPagerAdapter;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.widget.view.DisableViewPager;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RadioFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    DisableViewPager viewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radio;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RadioRecommendH5Fragment());
        fragments.add(new RadioHotH5Fragment());
        fragments.add(new RadioChannelListH5Fragment());
        fragments.add(new RadioAnchorH5Fragment());
        // Titles are matched to fragments by position, so both lists must keep the same order.
        // Index 2 is the channel tab, which the recommend page selects.
        TabPagerAdapter mAdapter = new TabPagerAdapter(getChildFragmentManager(), new ArrayList<>(Arrays.asList("推荐", "热门", "频道", "主播")), fragments);
        viewpager.setAdapter(mAdapter);
        // With a limit of 4, all four pages stay in memory together, so each child loads its page
        // according to its visibility, not its creation.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewpager);
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        ChatNavigator.toRadioSearch(getActivity());
    }

    @Override
    public void onEventReceived(Event<?> event) {
        if (event.getTag().equals("radio_pager")) {
            // The data must be an Integer index. For example, a value of 2 from the recommend page
            // selects the channel tab.
            viewpager.setCurrentItem((int) event.getData());
        }
    }
}
