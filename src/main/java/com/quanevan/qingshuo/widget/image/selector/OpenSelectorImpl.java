/*
 * Gives an activity an ISelector backed by one headless OpenSelectFragment attached under a fixed
 * tag. Every selector call is forwarded to that fragment, so results arrive through its
 * onActivityResult.
 */
package com.quanevan.qingshuo.widget.image.selector;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class OpenSelectorImpl implements ISelector {

    private static final String TAG = "OpenSelectorImpl";

    private OpenSelectFragment fragment;

    public OpenSelectorImpl(FragmentActivity activity){
        FragmentManager manager = activity.getSupportFragmentManager();
        // Reusing the fragment found by tag keeps the retained instance, with its pending
        // callbacks, across activity recreation instead of adding a second one.
        Fragment fragment = manager.findFragmentByTag(TAG);
        if(fragment == null){
            this.fragment = new OpenSelectFragment();
            // Committing now attaches the fragment synchronously, so getActivity() used by
            // startCamera is available right after construction.
            manager.beginTransaction().add(this.fragment, TAG).commitNowAllowingStateLoss();
        }else{
            this.fragment = (OpenSelectFragment) fragment;
        }
    }

    @Override
    public void startCamera(int requestCode, boolean crop, @NonNull SingleCallback callback) {
        fragment.startCamera(requestCode, crop, callback);
    }

    @Override
    public void startSingleAlbum(int requestCode, boolean crop, @NonNull SingleCallback callback) {
        fragment.startSingleAlbum(requestCode, crop, callback);
    }

    @Override
    public void startMultiAlbum(int requestCode, int maxCount, @NonNull MultiCallback callback) {
        fragment.startMultiAlbum(requestCode, maxCount, callback);
    }

}
