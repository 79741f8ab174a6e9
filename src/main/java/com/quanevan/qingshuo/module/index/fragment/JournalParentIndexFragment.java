/*
 * Shows one tab and one page per parent journal category taken from the arguments, each page a
 * JournalChildIndexFragment holding that category's list. getInstance stores the categories under
 * DATA, onViewCreated reads them back into data, and initView then builds the pager adapter and
 * the custom tabs from it.
 */
package com.quanevan.qingshuo.module.index.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseFragment;
import com.quanevan.qingshuo.base.BaseFragmentPagerAdapter;
import com.quanevan.qingshuo.module.index.bean.IndexDataBean;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.widget.view.FitItemViewPager;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页子页面 -> 日志父分类
 */

public class JournalParentIndexFragment extends BaseFragment {
    //数据
    public static final String DATA = "data";
    @BindView(R.id.tabLayout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    FitItemViewPager viewpager;


    /**
     * Null until onViewCreated reads the arguments, and stays null when there are none.
     */
    private List<IndexDataBean.JournalParentBean> data;

    public static JournalParentIndexFragment getInstance(@NonNull List<IndexDataBean.JournalParentBean> data) {
        JournalParentIndexFragment fragment = new JournalParentIndexFragment();
        Bundle args = new Bundle();
        // The copy is an ArrayList because putParcelableArrayList requires one; @NonNull because
        // copying a null list throws.
        args.putParcelableArrayList(DATA, new ArrayList<>(data));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_journal_in_index;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            data = bundle.getParcelableArrayList(DATA);

        }
        //加载好数据
        initView();
    }



    /**
     * 初始化
     */
    private void initView() {
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> list = new ArrayList<>();
        // With null or empty data both lists stay empty, giving an adapter with no pages.
        if (!EmptyUtils.isEmpty(data)){
            for (int i = 0; i <data.size() ; i++) {
                // fragmentList and list grow together, so page i's fragment and its title come
                // from the same category.
                fragmentList.add(JournalChildIndexFragment.getInstance(data.get(i).getList()));
                list.add(data.get(i).getTitle());
            }
        }
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), list, fragmentList);
        viewpager.setAdapter(adapter);
        // Keeps every page alive; for example, three categories give a limit of three.
        viewpager.setOffscreenPageLimit(list.size());

         // Each tab is inflated from item_index_journal_child_category and shows the adapter's
         // page title for its position; the adapter was given those titles in list.
         tabLayout.setCustomTabView(new SmartTabLayout.TabViewCreator() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View navigationView = LayoutInflater.from(container.getContext())
                        .inflate(R.layout.item_index_journal_child_category, container, false);
                TextView title = navigationView.findViewById(R.id.item);
                title.setText(adapter.getPageTitle(position));
                return navigationView;
            }
        });
        tabLayout.setViewPager(viewpager);


    }

}
