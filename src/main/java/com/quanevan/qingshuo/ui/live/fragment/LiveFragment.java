/*
 * Hosts the live screen: a tab strip over a pager of three web-list pages, plus a predict button
 * and a popup button. onViewCreated builds the pager, links the tabs, enlarges the selected tab
 * and registers with AppEventHub; onDestroyView unregisters. The popup button passes through login
 * and anchor checks: a logged-out user is sent to login, a non-anchor goes to
 * presenter.checkAnchorStatus, and an anchor gets the menu. The LiveContract callbacks at the end
 * lead to the menu, the review page or the application page. The predict button's visibility is
 * recomputed from App.token and App.user on each user, login, network, identity or resume event.
 */
package com.quanevan.qingshuo.ui.live.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.base.TabPagerAdapter;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.live.activity.ApplyAnchorActivity;
import com.quanevan.qingshuo.ui.live.activity.ApplyAnchorCheckingActivity;
import com.quanevan.qingshuo.ui.live.activity.LiveMinePredictActivity;
import com.quanevan.qingshuo.ui.live.activity.ReleasePredictActivity;
import com.quanevan.qingshuo.ui.live.activity.StartLiveActivity;
import com.quanevan.qingshuo.ui.live.contract.LiveContract;
import com.quanevan.qingshuo.ui.live.presenter.LivePresenter;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.AppEventHub;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import toast.ToastUtils;
import widget.triangle.TrianglePopup;
import com.quanevan.qingshuo.widget.view.DisableViewPager;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

public class LiveFragment extends MVPFragment<LivePresenter> implements
        ViewPager.OnPageChangeListener,
        LiveContract.LiveConnectActionListener, AppEventHub.EventListener {

    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    DisableViewPager viewpager;
    @BindView(R.id.btn_predict)
    AppCompatImageView btnPredict;
    @BindView(R.id.btn_popup)
    AppCompatImageView btnPopup;
    /**
     * Built on the first showDialog call and reused afterwards, so the menu items and click
     * listener are created once per fragment instance.
     */
    private TrianglePopup popupDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The three titles and the three pages are matched by index, so reordering one array
        // without the other puts the wrong label on a page.
        viewpager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), new String[]{
            "热门", "最新", "预告"
        }, new Fragment[]{
            new LiveHotH5Fragment(), new LiveNewH5Fragment(), new LivePredictH5Fragment()
        }));
        // A limit of 3 covers every other page from any position, so none of the three web pages
        // is torn down when the user swipes away, and each keeps what it loaded.
        viewpager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewpager);
        viewpager.addOnPageChangeListener(this);
        // Called by hand so the first tab starts at the enlarged size before any swipe happens.
        onPageSelected(0);

        updatePredictVisibility();
        // Paired with the unregister in onDestroyView; the hub callbacks below touch btnPredict,
        // which is bound only while the view exists.
        AppEventHub.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppEventHub.getInstance().unregister(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The tab count comes from the strip's first child, the container holding one view per
        // tab; every tab view must be a TextView for the cast below to hold.
        int count = ((ViewGroup) tabLayout.getChildAt(0)).getChildCount();
        for (int i = 0; i < count; i++) {
            TextView item = (TextView) tabLayout.getTabAt(i);
            // Example: selecting position 2 gives tabs 0 and 1 16f and tab 2 18f. Every tab is
            // reset each time, so the previously selected one shrinks back.
            item.setTextSize(i == position ? 18f : 16f);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick({R.id.btn_popup, R.id.btn_predict})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_predict:
                // 预告
                ActivityNavigator.openActivityFromRight(getActivity(), LiveMinePredictActivity.class, true);
                break;
            case R.id.btn_popup:
                // Login is checked first: with no user, the toast and LoginActivity replace the
                // menu and nothing else runs.
                if (App.user == null) {
                    ToastUtils.getInstance().showToast("请先登录");
                    LoginActivity.start(getActivity());
                    return;
                }
                // 弹出框
                if (!App.user.isAnchor()) {
                    // For a non-anchor the menu is not opened here. What follows depends on
                    // presenter.checkAnchorStatus, and this class's listener callbacks open the
                    // menu, the review page or the application page.
                    presenter.checkAnchorStatus();
                    return;
                }
                showDialog();
                break;
        }
    }

    private void showDialog() {
        // The null check makes the builder run once; later calls only show the existing popup.
        if (popupDialog == null) {
            popupDialog = new TrianglePopup.Builder(getContext())
                    .setArrowOffsetX(0)
                    .setBackgroundColor(Color.WHITE)
                    .setArrowDirection(TrianglePopup.ArrowDirection.ARROW_TOP)
                    .setItemDecoration(new RecyclerAdapter.RecyclerAdapterBuilder<Pair<Integer, String>>()
                            .setData(java.util.Arrays.asList(
                                    new Pair<>(R.drawable.vector_live_popup_predict, "发布预告"),
                                    new Pair<>(R.drawable.vector_live_popup_start, "开始直播")),
                                    new ItemProvider<Pair<Integer, String>>() {
                                @Override
                                public int layoutId() {
                                    return R.layout.item_live_dialog;
                                }

                                @Override
                                public void onBindViewHolder(BaseViewHolder holder, Pair<Integer, String> item) {
                                    holder.setImageRes(R.id.image, item.first).setText(R.id.item, item.second);
                                }
                            })
                            .setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(RecyclerAdapter adapter, View view, int position) {
                                    popupDialog.dismiss();
                                    // Positions follow the order of the data list: 0 publishes a
                                    // forecast and 1 starts a live. The popup is closed first in
                                    // both cases.
                                    switch (position) {
                                        case 0:
                                            // 发布预告
                                            ActivityNavigator.openActivityFromRight(getActivity(), ReleasePredictActivity.class, true);
                                            break;
                                        case 1:
                                            // 开始直播
                                            ActivityNavigator.openActivityFromRight(getActivity(), StartLiveActivity.class, true);
                                            break;
                                    }
                                }
                            })
                            .setLoadMore(false)
                            .build())
                    .build();
        }
        // Shown below btnPopup with the arrow on top and no horizontal offset.
        popupDialog.showAt(btnPopup);
    }

    /**
     * Each of these AppEventHub callbacks only refreshes the predict button, the one view here
     * whose state depends on the token, the user and anchor status.
     */
    public void onUserChanged() {
        updatePredictVisibility();
    }

    public void onLoginStateChanged() {
        updatePredictVisibility();
    }

    public void onNetworkChanged() {
        updatePredictVisibility();
    }

    public void onIdentifyChanged() {
        updatePredictVisibility();
    }

    public void onAppResumed() {
        updatePredictVisibility();
    }

    @Override
    public void updatePredictVisibility() {
        // Shown only with a non-empty token, a non-null user who is an anchor.
        if (EmptyUtils.isEmpty(App.token) || App.user == null) {
            btnPredict.setVisibility(View.GONE);
        } else {
            // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
            btnPredict.setVisibility(App.user.isAnchor() ? View.VISIBLE : View.GONE);
        }
    }

    // 以上公用逻辑

    @Override
    public void onPublishRequested() {
        // For a user who is not an anchor yet, "request_user_data" is posted before the dialog opens.
        if (!App.user.isAnchor()) {
            EventBus.postTag("request_user_data");
        }
        // The menu opens in both cases. App.user is read without a null check, so this callback
        // needs a logged-in user.
        showDialog();
    }

    @Override
    public void onAnchorCheckingRequested() {
        // 审核中，跳转审核页
        ActivityNavigator.openActivityFromRight(getActivity(), ApplyAnchorCheckingActivity.class, true);
    }

    /**
     * anchorType is handed over unchanged; onApplyAnchorDefault below passes null instead, giving
     * the application page no preset type.
     */
    @Override
    public void onApplyAnchor(String anchorType) {
        // 去申请
        ApplyAnchorActivity.start(getActivity(), anchorType);
    }

    @Override
    public void onApplyAnchorDefault() {
        // 去申请
        ApplyAnchorActivity.start(getActivity(), null);
    }
}
