/*
 * Shows two history lists in a tabbed pager and runs a shared remove mode across them. The remove
 * button switches every page's fragment to editable and reveals a bottom bar, and cancel reverses
 * that; select-all and confirm act only on the current page's fragment. Fragments report selection
 * changes through onFragmentChanged, which enables the confirm button, and each page change calls
 * showHome on the new fragment and disables confirm again. Every page fragment must implement
 * MainContract.Router, because each one is cast to it.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.module.media.fragment.AudioColumnHistoryFragment;
import com.quanevan.qingshuo.module.media.fragment.RadioAlbumHistoryFragment;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;
import com.quanevan.qingshuo.view.tui.TUITextView;

import app.ui.TitledFragmentPagerAdapter;

import contract.MainContract;

public class MineHistoryActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, MainContract.FragmentCallback {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.btn_remove)
    AppCompatImageButton btnRemove;
    @BindView(R.id.btn_cancel)
    AppCompatTextView btnCancel;
    @BindView(R.id.btn_remove_confirm)
    TUITextView btnRemoveConfirm;
    @BindView(R.id.bottom_function_layout)
    LinearLayout bottomFunctionLayout;
    @BindView(R.id.divider_bottom_function)
    View dividerBottomFunction;

    /**
     * Kept as a field because the click and page handlers look up fragments by position through
     * getFragment.
     */
    public TitledFragmentPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_history;
    }

    @Override
    public void onFragmentChanged(Fragment fragment, boolean hasSelectItem) {
        btnRemoveConfirm.setEnabled(hasSelectItem);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each fragment receives this activity through newInstance, and the activity implements
        // MainContract.FragmentCallback.
        pagerAdapter = new TitledFragmentPagerAdapter(
                getSupportFragmentManager(), new String[]{"\u7535\u53f0", "\u97f3\u9891"}, new Fragment[]{
                RadioAlbumHistoryFragment.newInstance(this),
                AudioColumnHistoryFragment.newInstance(this)
        });
        viewpager.setAdapter(pagerAdapter);
        viewpager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewpager);
        viewpager.addOnPageChangeListener(this);
    }

    @OnClick({R.id.btn_back, R.id.btn_remove, R.id.btn_cancel, R.id.btn_select_all, R.id.btn_remove_confirm})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_remove:
                btnRemove.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                dividerBottomFunction.setVisibility(View.VISIBLE);
                bottomFunctionLayout.setVisibility(View.VISIBLE);
                // Confirm starts disabled each time remove mode opens and stays so until a
                // fragment reports a selection.
                btnRemoveConfirm.setEnabled(false);
                //全部状态改为删除中
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    ((MainContract.Router) pagerAdapter.getFragment(i)).setEditable(true);
                }
                break;
            // Select-all and confirm affect only the fragment now shown, unlike remove and cancel,
            // which loop over every page.
            case R.id.btn_select_all:
                ((MainContract.Router) pagerAdapter.getFragment(viewpager.getCurrentItem())).openPage();
                break;
            case R.id.btn_remove_confirm:
                ((MainContract.Router) pagerAdapter.getFragment(viewpager.getCurrentItem())).showMine();
                break;
            case R.id.btn_cancel:
                btnRemove.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                dividerBottomFunction.setVisibility(View.GONE);
                bottomFunctionLayout.setVisibility(View.GONE);
                //全部状态改为浏览
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    ((MainContract.Router) pagerAdapter.getFragment(i)).setEditable(false);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * A page switch calls showHome on the newly shown fragment and disables confirm, so a
     * selection reported by the other page cannot be confirmed from this one.
     */
    @Override
    public void onPageSelected(int position) {
        ((MainContract.Router) pagerAdapter.getFragment(position)).showHome();
        btnRemoveConfirm.setEnabled(false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }
}
