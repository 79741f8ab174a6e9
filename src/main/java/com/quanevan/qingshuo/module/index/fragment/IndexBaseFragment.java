/*
 * Builds the home screen: a two-page pager with a sliding tab strip under a collapsing app bar,
 * plus a search entry and a customer-service chat entry. onViewCreated builds the pages, links the
 * tab strip to the pager and recolours the container and app bar for each page. It then asks the
 * presenter for the customer-service account and installs the app-bar offset listener. The
 * presenter answers through showCustomer, which stores the account on this fragment and on the
 * persisted user record. The click handler reads that stored account to open a chat, and uses a
 * fixed account while none has arrived.
 */
package com.quanevan.qingshuo.module.index.fragment;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.chat.activity.FaceCustomChatActivity;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;
import com.quanevan.qingshuo.module.chat.fragment.PsychicsCircleFragment;
import com.quanevan.qingshuo.module.consult.activity.MentorSearchActivity;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.utils.NoScrollViewPager;

import app.contract.CustomerContract;
import app.presenter.CustomerServicePresenter;
import app.ui.TitledFragmentPagerAdapter;
import app.util.ActivityNavigator;

import app.heart.presenter.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression covers using R.id values as switch case labels in onClick.
 */
@SuppressLint("NonConstantResourceId")
public class IndexBaseFragment extends MVPFragment<CustomerServicePresenter> implements CustomerContract.CustomerView {


    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tab_layout;
    @BindView(R.id.ll_index_container)
    CoordinatorLayout llIndexContainer;
    @BindView(R.id.appBar_layout)
    AppBarLayout appBar_layout;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.img_customer)
    ImageView img_customer;


    /**
     * Set only by showCustomer and null until the presenter answers, so customer clicks before
     * then take the fixed-account branch.
     */
    public CustomerBean customer;


    // Show the toolbar icons only once the app bar is fully collapsed
    public final void setupAppBarListener(){
        appBar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public ArgbEvaluator argbEvaluator = new ArgbEvaluator();

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows negative as it
                // collapses, so with a range of 200 px the icons appear at offset -200 and hide
                // again at -199.
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                if (Math.abs(verticalOffset) >= totalScrollRange) {
                    img_customer.setVisibility(View.VISIBLE);
                    img_search.setVisibility(View.VISIBLE);
                } else {
                    img_customer.setVisibility(View.GONE);
                    img_search.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Titles and fragments are paired by index, so both lists must keep the same length and
        // order; index 0 is IndexFragment and index 1 is PsychicsCircleFragment.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("推荐");
        titles.add("心理圈");
        fragments.add(new IndexFragment());
        fragments.add(new PsychicsCircleFragment());

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        viewpager.setAdapter(new TitledFragmentPagerAdapter(getChildFragmentManager(), titles, fragments));
        // The tab strip takes its tabs and titles from the pager's adapter, so the adapter has to
        // be set before this call.
        tab_layout.setViewPager(viewpager);
        viewpager.setCurrentItem(0);
        viewpager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the leftmost visible page, so page 0's colour stays
                // on while any part of page 0 is showing; it switches to white only once page 1
                // fills the view.
                if (position == 0){
                    llIndexContainer.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.color_v2_F6F7FB));
                    appBar_layout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.color_v2_F6F7FB));
                }
                else{
                    llIndexContainer.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
                    appBar_layout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Applies the same per-page colours when a page becomes selected.
                if (position == 0){
                    llIndexContainer.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.color_v2_F6F7FB));
                    appBar_layout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.color_v2_F6F7FB));
                }
                else{
                    llIndexContainer.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
                    appBar_layout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The result comes back through showCustomer.
        presenter.loadCustomer();
        setupAppBarListener();
    }

    @Override
    public void showCustomer(CustomerBean customer) {
        // The IM account is copied onto the shared user and written with insertOrReplace, so the
        // existing user row is overwritten rather than duplicated.
        this.customer = customer;
        App.user.setCustomerAccount(customer.getImAccount());
        DatabaseManager.getInstance().getDaoSession().insertOrReplace(App.user);
    }


    @OnClick({R.id.btn_search, R.id.tv_customer, R.id.img_search, R.id.img_customer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
            case R.id.img_search://点击搜索按钮
                ActivityNavigator.openActivityFromRight(getActivity(), MentorSearchActivity.class, true);
                break;
            case R.id.img_customer://客服界面
            case R.id.tv_customer:
                // Chat requires a login: without one, the login screen opens and this click does
                // nothing else.
                if(!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(getActivity());
                    return;
                }
                if (customer != null){
                    FaceCustomChatActivity.startChat(getActivity(),customer.getImAccount(),"示例客服",1);
                }else {
                    // fall back to the default customer service account
                    FaceCustomChatActivity.startChat(getActivity(),"13000000000","示例客服",1);

                }
                break;
        }
    }


    /**
     * Layout for this fragment; it must contain every view id bound here, including btn_search and
     * tv_customer, because the binding looks each one up as required.
     */
    @Override
    public int getLayoutId2() {
        return R.layout.fragment_index_base;
    }
}
