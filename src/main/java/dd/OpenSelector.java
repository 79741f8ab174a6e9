/*
 * Same delegating selector as DefaultSelector, but registered under its own tag, so both can sit
 * on one activity with separate fragments and separate callback maps. PermissionSelector passes
 * requests to this one once its permission checks pass.
 */
package dd;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;

public class OpenSelector implements Selector {

    public static final String TAG = "OpenSelectorImpl";

    public ImageSelectorFragment fragment;

    public OpenSelector(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Looking up by tag first means a second OpenSelector on the same activity shares the
        // fragment already added instead of adding another.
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
