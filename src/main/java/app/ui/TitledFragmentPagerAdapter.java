/*
 * Adapts a fixed list of fragments to a ViewPager through FragmentPagerAdapter, with an optional
 * title per page. The constructors copy both lists, so later changes to the caller's lists do not
 * change the pages; the page count comes from the fragments alone.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pages over a fixed list of fragments, with one tab title per page.
 */
public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<CharSequence> titles;
    private final List<Fragment> fragments;

    public TitledFragmentPagerAdapter(FragmentManager fm, List<? extends CharSequence> titles, List<? extends Fragment> fragments) {
        super(fm);
        this.titles = new ArrayList<>(titles);
        this.fragments = new ArrayList<>(fragments);
    }

    public TitledFragmentPagerAdapter(FragmentManager fm, CharSequence[] titles, Fragment[] fragments) {
        this(fm, Arrays.asList(titles), Arrays.asList(fragments));
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Fewer titles than fragments is allowed: pages past the last title get null.
        return position < titles.size() ? titles.get(position) : null;
    }
}
