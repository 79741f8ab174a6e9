/*
 * Hosts the download screen: a pager with two fragment tabs, one for downloaded albums and one for
 * running tasks, tied to a SmartTabLayout that builds each tab from a custom view. Two events
 * steer it from outside: "mine_download_pager" selects a page, and "mine_download_indicator" shows
 * or hides the indicator on the second tab. The indicator view is captured while the tab views are
 * created, so it exists only after initView has run.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.base.TabPagerAdapter;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventHelper;
import com.quanevan.qingshuo.ui.mine.fragment.DownloadAlbumFragment;
import com.quanevan.qingshuo.ui.mine.fragment.DownloadTaskFragment;
import com.quanevan.qingshuo.widget.view.DisableViewPager;
import com.quanevan.qingshuo.widget.view.TitleToolBar;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineDownloadActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    DisableViewPager viewpager;

    /**
     * Indicator on the second tab; null until the tab strip has created that tab's view.
     */
    private View indicatorView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_download;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Page 0 is the album fragment and page 1 the task fragment; the index carried by
        // "mine_download_pager" refers to this order.
        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),
                new String[]{"声音", "下载中"},
                new Fragment[]{new DownloadAlbumFragment(), new DownloadTaskFragment()}));
        // A limit of 2 covers every other page when there are only two, so neither fragment is
        // torn down by switching tabs.
        viewpager.setOffscreenPageLimit(2);
        tabLayout.setCustomTabView(new SmartTabLayout.TabViewCreator() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_tab_indicator_layout, container, false);
                // The second tab's indicator is shown or hidden by "mine_download_indicator" events
                if (1 == position) indicatorView = view.findViewById(R.id.indicator);
                ((TextView) view.findViewById(R.id.title)).setText(adapter.getPageTitle(position));
                return view;
            }
        });
        tabLayout.setViewPager(viewpager);
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()) {
            case "mine_download_pager":
                // The event data must be an Integer page index, 0 or 1 here; any other type fails
                // the cast.
                viewpager.setCurrentItem((Integer) event.getData());
                // Sticky events are cleared through EventHelper once the page switch has been
                // made.
                EventHelper.clearSticky();
                break;
        }
    }

    /**
     * EventBus delivers this on the main thread, which the visibility change needs; the data must
     * be a Boolean, true giving VISIBLE and false GONE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceivedOnMain(Event<?> event) {
        switch (event.getTag()) {
            case "mine_download_indicator":
                indicatorView.setVisibility((Boolean) event.getData() ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
