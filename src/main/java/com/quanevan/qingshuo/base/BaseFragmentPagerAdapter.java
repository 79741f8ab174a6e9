/*
 * Adds no behavior of its own. Both constructors pass the fragment manager, titles and fragments
 * straight to TitledFragmentPagerAdapter, one taking lists and the other arrays.
 */
package com.quanevan.qingshuo.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.ui.TitledFragmentPagerAdapter;

/**
 * Fragment pages with tab titles (see TitledFragmentPagerAdapter).
 */
public class BaseFragmentPagerAdapter extends TitledFragmentPagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm, List<? extends CharSequence> titles, List<? extends Fragment> fragments) {
        super(fm, titles, fragments);
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, CharSequence[] titles, Fragment[] fragments) {
        super(fm, titles, fragments);
    }
}
