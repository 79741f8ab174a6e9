/*
 * Shows orders as six tabbed pages. A ViewPager holds one OrderInnerFragment per order status, and
 * a SmartTabLayout linked to the pager provides the tab strip. The toolbar's navigation button
 * closes the screen.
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
import com.quanevan.qingshuo.constant.OrderConstants;
import com.quanevan.qingshuo.ui.order.fragment.OrderInnerFragment;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

/**
 * 我的订单页面
 */

public class MineOrderActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The six titles are listed in the same order as the six fragments below. Each fragment
        // gets an OrderConstants status and 0 as its second argument.
        String[] titles = new String[]{"全部", "待付款", "待确认", "待服务", "待评价", "已完成"};
        Fragment[] fragments = new Fragment[6];
        fragments[0] = OrderInnerFragment.newInstance(OrderConstants.ORDER_TOTAL, 0);
        fragments[1] = OrderInnerFragment.newInstance(OrderConstants.ORDER_WAIT_PAY, 0);
        fragments[2] = OrderInnerFragment.newInstance(OrderConstants.ORDER_WAIT_ASSIGN, 0);
        fragments[3] = OrderInnerFragment.newInstance(OrderConstants.ORDER_WAIT_CONSULT, 0);
        fragments[4] = OrderInnerFragment.newInstance(OrderConstants.ORDER_WAIT_EVALUATE, 0);
        fragments[5] = OrderInnerFragment.newInstance(OrderConstants.ORDER_SERVICE_COMPLETE, 0);
        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), titles, fragments));
        // The offscreen limit is set to the page count, 6. That covers the five neighbours of any
        // page, so all fragments stay alive while tabs are switched instead of being rebuilt.
        viewpager.setOffscreenPageLimit(viewpager.getAdapter().getCount());
        // Linked after the adapter is set, so the tab strip is built from the pager's pages.
        tabLayout.setViewPager(viewpager);
    }
}
