/*
 * Hosts the journal categories as tabbed pages, each backed by a JournalChildFragment. newInstance
 * stores the category list in the arguments, onViewCreated reads it into categories, and
 * onLazyLoad then calls setupTabs, which builds one page and one tab title for each category. The
 * tabs are drawn from a custom layout and linked to the ViewPager, which keeps up to five pages on
 * each side of the current one alive.
 */
package com.quanevan.qingshuo.module.index.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.index.bean.JournalCategoryChildBean;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import com.quanevan.qingshuo.base.BaseFragment;
import app.ui.TitledFragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class JournalParentFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Starts empty, so setupTabs builds no pages before onViewCreated replaces it. After onViewCreated it is whatever
     * list the arguments hold, and can be null if the argument is missing.
     */
    public List<JournalCategoryChildBean> categories = new ArrayList<>();

    public static final String ARG_DATA = "data";

    /**
     * The list is copied into an ArrayList because Bundle.putParcelableArrayList accepts only that
     * type.
     */
    public static JournalParentFragment newInstance(@NonNull List<JournalCategoryChildBean> data) {
        JournalParentFragment fragment = new JournalParentFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_DATA, new ArrayList<>(data));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_journal_parent_page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Replaces the initial empty list with the argument list; setupTabs runs after this only
        // when the lazy load comes after view creation.
        categories = arguments.getParcelableArrayList(ARG_DATA);
    }

    @Override
    public boolean isLazyEnabled() {
        return true;
    }

    @Override
    public void onLazyLoad() {
        setupTabs();
    }

    /**
     * Iterates categories by index, so the i-th page and the i-th title always come from the same
     * category, and an empty list yields a pager with no pages.
     */
    public final void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            fragments.add(JournalChildFragment.newInstance(categories.get(i)));
            titles.add(categories.get(i).getTitle());
        }

        // The child fragment manager keeps the page fragments owned by this fragment rather than
        // by the activity.
        viewpager.setAdapter(new TitledFragmentPagerAdapter(getChildFragmentManager(), titles, fragments));
        // Each tab is inflated from item_index_journal_child_category and shows the adapter's
        // title for its position.
        tabLayout.setCustomTabView(new SmartTabLayout.TabViewCreator() {
            @Override
            public View createTabView(ViewGroup viewGroup, int i, PagerAdapter pagerAdapter) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_index_journal_child_category, viewGroup, false);
                ((TextView) view.findViewById(R.id.item)).setText(pagerAdapter.getPageTitle(i));
                return view;
            }
        });
        // Called after setAdapter so the tab layout can build its tabs from the titles already
        // held by the pager adapter.
        tabLayout.setViewPager(viewpager);

        // With six categories, every page from index 1 to 5 is within five pages of page 0, so no
        // child view is destroyed and its onCreateView list request does not run again while
        // swiping.
        viewpager.setOffscreenPageLimit(5);
    }
}
