/*
 * Builds the discover screen. It shows a tab strip over a pager of mentor-list pages, plus a
 * header tip and shortcut buttons. onViewCreated creates one DiscoverPageFragment per mentor
 * category loaded from the local database, after a leading page created with a null category. It
 * then asks the presenter for guide data. The presenter answers through onGetGuideData, which
 * stores the bean that the consult-tip click reads later and shows or hides the tip. The other
 * buttons open search, the customer list, online questions and the journal, and the customer list
 * requires a login first.
 */
package com.quanevan.qingshuo.module.discover.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseFragmentPagerAdapter;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.module.chat.activity.CustomerListActivity;
import com.quanevan.qingshuo.module.discover.activity.DiscoverSearchActivity;
import com.quanevan.qingshuo.module.discover.bean.DiscoverGuideDataBean;
import com.quanevan.qingshuo.module.consult.bean.MentorCategoryBean;
import com.quanevan.qingshuo.module.discover.contract.DiscoverContract;
import com.quanevan.qingshuo.module.discover.presenter.DiscoverPresenterImpl;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicMessageActivity;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.module.index.activity.JournalIndexActivity;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.utils.BarUtils;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.IntentUtils;
import com.quanevan.qingshuo.utils.Utils;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;
import com.quanevan.qingshuo.view.tui.TUITextView;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends MVPFragment<DiscoverPresenterImpl> implements DiscoverContract.View {
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.status_fake_view)
    View statusFakeView;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.btn_consult_tip)
    TUITextView btnConsultTip;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Stays null until the presenter calls onGetGuideData, so a consult-tip click before then does
     * nothing.
     */
    private DiscoverGuideDataBean guideDataBean;

    @Override
    protected int layoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public boolean visibleObserverEnabled() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BarUtils.setStatusBarColor(statusFakeView,
                ContextCompat.getColor(Utils.getApp(), R.color.colorPrimaryDark),
                0);

        List<MentorCategoryBean> mentorCategoryBeans = DaoManager.getInstance().getMentorCategoryBeanDao().loadAll();
        // The capacity is only a size hint of at least 4. Both lists still grow to one entry per
        // category plus one.
        List<Fragment> fragments = new ArrayList<>(Math.max(mentorCategoryBeans.size(), 4));
        List<String> titles = new ArrayList<>(Math.max(mentorCategoryBeans.size(), 4));
        // The first page gets a null category and a fixed title, so the pages run one ahead of the
        // categories. For example, 3 stored categories give 4 pages and 4 titles. Titles and
        // fragments are added in the same order, so index i of each list describes the same tab.
        fragments.add(DiscoverPageFragment.create(null));
        titles.add("全部");
        for (MentorCategoryBean mentorCategoryBean : mentorCategoryBeans) {
            fragments.add(DiscoverPageFragment.create(mentorCategoryBean.getTitle()));
            titles.add(mentorCategoryBean.getTitle());
        }
        viewpager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), titles, fragments));
        // Keeps every page alive while swiping. With 4 pages the limit is max(4, 5) = 5, and with
        // 8 pages it is 8, so no page is ever beyond the limit.
        viewpager.setOffscreenPageLimit(Math.max(viewpager.getAdapter().getCount(), 5));
        // Must come after setAdapter, because the tab strip reads its tabs from the pager's
        // adapter.
        tabLayout.setViewPager(viewpager);

        // Asked for only once the pager is set up. The reply arrives later through onGetGuideData.
        mPresenter.getGuideData();
    }

    @OnClick({R.id.btn_consult_tip, R.id.btn_search, R.id.btn_find_customer, R.id.btn_online_questions, R.id.btn_journal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_consult_tip:
                // Ignores the tap until guide data has arrived, since the web page's title and url
                // come from it.
                if (guideDataBean == null) return;
                WebActivity.startSelf(getActivity(), guideDataBean.getTitle(), guideDataBean.getUrl());
                break;
            case R.id.btn_search:
                IntentUtils.gotoActivity(getActivity(), DiscoverSearchActivity.class, true);
                break;
            case R.id.btn_find_customer:
                // The customer list needs a logged-in user. Otherwise the user is sent to login
                // instead.
                if (!App.isLoggedIn()) {
                    LoginActivity.requireSelf(getActivity());
                } else {
                    IntentUtils.gotoActivity(getActivity(), CustomerListActivity.class, true);
                }
                break;
            case R.id.btn_online_questions:
                ActivityNavigator.openActivityFromRight(getActivity(), DynamicMessageActivity.class, true);
                break;
            case R.id.btn_journal:
                IntentUtils.gotoActivity(getActivity(), JournalIndexActivity.class, true);
                break;
        }
    }

    @Override
    public void onGetGuideData(DiscoverGuideDataBean data) {
        guideDataBean = data;
        // An empty title hides the divider as well as the tip, so no lone divider remains. The
        // bean is stored in either case.
        if (EmptyUtils.isEmpty(guideDataBean.getTitle())) {
            btnConsultTip.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        } else {
            btnConsultTip.setVisibility(View.VISIBLE);
            btnConsultTip.setText(data.getTitle());
            viewDivider.setVisibility(View.VISIBLE);
        }
    }
}
