/*
 * Gives an activity a Selector by attaching one headless ImageSelectorFragment to its fragment
 * manager and passing every call on to it. The fragment is looked up by tag first, so creating
 * this selector again on the same activity reuses the fragment already attached, along with its
 * registered callbacks and pending files.
 */
package dd;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;

/**
 * 默认的拍照选择实现层
 */
public class DefaultSelector implements Selector {

    /**
     * When fm.g(TAG) returns a fragment it is cast and reused, so pending callbacks survive;
     * otherwise a new ImageSelectorFragment is created and passed to fm under TAG.
     */
    public static final String TAG = "DefaultSelectorImpl";

    /**
     * Set once in the constructor. Every request method delegates to it, so results reach this
     * fragment's onActivityResult.
     */
    public ImageSelectorFragment fragment;

    public DefaultSelector(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(TAG);
        if (f == null) {
            fragment = new ImageSelectorFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        } else {
            fragment = (ImageSelectorFragment) f;
        }
    }

    @Override
    public void takePhoto(int requestCode, boolean crop, @NonNull FileCallback callback) {
        fragment.takePhoto(requestCode, crop, callback);
    }

    @Override
    public void pickImage(int requestCode, boolean crop, @NonNull FileCallback callback) {
        fragment.pickImage(requestCode, crop, callback);
    }

    @Override
    public void pickImages(int requestCode, int maxPickableCount, @NonNull MultiFileCallback callback) {
        fragment.pickImages(requestCode, maxPickableCount, callback);
    }

}
