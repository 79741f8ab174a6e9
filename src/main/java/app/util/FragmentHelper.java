/*
 * Keeps a fixed set of fragment slots in one container and shows one at a time by hiding the
 * visible others. Each FragmentHolder carries either a ready fragment or a class that
 * ensureFragment instantiates on first show. saveState writes added fragments into a Bundle under
 * KEY_PREFIX plus the slot index, and the constructor reads them back into the same slots. Holders
 * must therefore be passed in the same order each time the host is recreated.
 */
package app.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHelper {
    /**
     * The key for slot i is this prefix plus i, for example "FragmentHelper_2".
     */
    public static final String KEY_PREFIX = "FragmentHelper_";

    public FragmentManager fragmentManager;

    @IdRes
    public int containerId;

    public FragmentHolder[] holders;


    public FragmentHelper(@NonNull FragmentManager fragmentManager,
                          @IdRes int containerId,
                          @Nullable Bundle savedInstanceState,
                          @NonNull FragmentHolder... holders) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.holders = holders;

        // Restoring puts the manager's existing instance into the holder, so show reuses it
        // instead of adding a second copy.
        if (savedInstanceState != null) {
            for (int i = 0; i < holders.length; i++) {
                Fragment fragment = fragmentManager.getFragment(savedInstanceState, KEY_PREFIX + i);
                if (fragment != null) {
                    try {
                        FragmentHolder.setFragment(holders[i], fragment);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    public static FragmentHelper create(@NonNull FragmentManager fragmentManager,
                                        @IdRes int containerId,
                                        @Nullable Bundle savedInstanceState,
                                        @NonNull FragmentHolder... holders) {
        return new FragmentHelper(fragmentManager, containerId, savedInstanceState, holders);
    }

    @Nullable
    public <T extends Fragment> T getFragment(int position) {
        if (position >= 0 && position < holders.length) {
            return (T) FragmentHolder.getFragment(holders[position]);
        }
        return null;
    }


    /**
     * Only queues hide operations; the caller must commit the transaction. An out-of-range
     * exceptPosition hides every slot.
     */
    public final void hideOthers(FragmentTransaction transaction, int exceptPosition) {
        for (int i = 0; i < holders.length; i++) {
            if (i == exceptPosition) {
                continue;
            }
            // Empty holders are skipped. Only fragments where isAdded() is true and isHidden() is false are
            // passed to the transaction.
            if (FragmentHolder.getFragment(holders[i]) != null
                    && FragmentHolder.getFragment(holders[i]).isAdded()
                    && !FragmentHolder.getFragment(holders[i]).isHidden()) {
                transaction.hide(FragmentHolder.getFragment(holders[i]));
            }
        }
    }

    /**
     * Only negative positions are rejected here; show checks the upper bound before calling.
     */
    public final boolean ensureFragment(int position) {
        if (position < 0) {
            return false;
        }
        if (FragmentHolder.getFragment(holders[position]) != null) {
            return true;
        }
        // Needs a no-argument constructor; if creation throws, the result is false and the slot
        // stays empty.
        if (FragmentHolder.getFragmentClass(holders[position]) != null) {
            try {
                FragmentHolder.setFragment(holders[position],
                        (Fragment) FragmentHolder.getFragmentClass(holders[position]).newInstance());
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Fills the Bundle that the constructor later expects as savedInstanceState; slots not yet
     * added are skipped.
     */
    public void saveState(@NonNull Bundle outState) {
        for (int i = 0; i < holders.length; i++) {
            // Only fragments with isAdded() true are stored, under the same keys the constructor reads
            // back.
            if (FragmentHolder.getFragment(holders[i]) == null || !FragmentHolder.getFragment(holders[i]).isAdded()) {
                continue;
            }
            fragmentManager.putFragment(outState,
                    KEY_PREFIX + i,
                    FragmentHolder.getFragment(holders[i]));
        }
    }

    /**
     * Does nothing if the fragment cannot be created, and opens no transaction if it is already
     * added and visible.
     */
    public void show(int position) {
        if (position < 0 || position >= holders.length) {
            throw new IllegalArgumentException();
        }
        if (ensureFragment(position)) {
            boolean isAdded = FragmentHolder.getFragment(holders[position]).isAdded();
            boolean isVisible = !FragmentHolder.getFragment(holders[position]).isHidden();
            if (isAdded && isVisible) {
                return;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideOthers(transaction, position);
            // An added but hidden fragment is shown; otherwise it is added to the container with
            // the holder's tag, which may be null.
            if (isAdded) {
                transaction.show(FragmentHolder.getFragment(holders[position]));
            } else {
                transaction.add(containerId,
                        FragmentHolder.getFragment(holders[position]),
                        FragmentHolder.getTag(holders[position]));
            }
            // Unlike commit, this does not throw after the host's state is saved, but the change
            // can then be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }


    /**
     * The factories set exactly one of fragment or fragmentClass; fragment is filled later by
     * ensureFragment or by restore.
     */
    public static class FragmentHolder {
        public Fragment fragment;
        public Class<? extends Fragment> fragmentClass;
        public String tag;

        public static Fragment getFragment(FragmentHolder holder) {
            return holder.fragment;
        }

        public static Fragment setFragment(FragmentHolder holder, Fragment fragment) {
            return holder.fragment = fragment;
        }

        public static String getTag(FragmentHolder holder) {
            return holder.tag;
        }

        /**
         * Returns a raw Class, so ensureFragment casts the newInstance result to Fragment.
         */
        public static Class getFragmentClass(FragmentHolder holder) {
            return holder.fragmentClass;
        }

        public static FragmentHolder forFragment(@NonNull Fragment fragment) {
            return forFragmentWithTag(fragment, null);
        }

        public static FragmentHolder forFragmentWithTag(@NonNull Fragment fragment,
                                                        @Nullable String tag) {
            FragmentHolder holder = new FragmentHolder();
            holder.fragment = fragment;
            holder.tag = tag;
            return holder;
        }

        public static FragmentHolder forClass(@NonNull Class<? extends Fragment> fragmentClass) {
            return forClassWithTag(fragmentClass, null);
        }

        public static FragmentHolder forClassWithTag(@NonNull Class<? extends Fragment> fragmentClass,
                                                     @Nullable String tag) {
            FragmentHolder holder = new FragmentHolder();
            holder.fragmentClass = fragmentClass;
            holder.tag = tag;
            return holder;
        }
    }
}
