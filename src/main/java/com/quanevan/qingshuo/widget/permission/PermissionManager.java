/*
 * If every permission is already held, request() returns a completed Observable and touches no
 * fragments. Otherwise it finds or adds a UI-less RequestFragment under TAG, gives it a new
 * PublishSubject, and asks the system through that fragment. The fragment's result callback pushes
 * one boolean into the subject and completes it.
 */
package com.quanevan.qingshuo.widget.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions; request() emits true once when all of them are granted, else
 * false. The system dialog's answer comes back through a headless fragment.
 */
public final class PermissionManager {

    private static final String TAG = "PermissionManager";

    private final FragmentActivity activity;

    private PermissionManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(FragmentActivity activity) {
        return new PermissionManager(activity);
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String p : permissions) {
            // The &= checks every permission. An empty list stays true and gives just(true).
            granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment synchronously, so requestPermissions can be called
            // on it on the next lines.
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        PublishSubject<Boolean> result = PublishSubject.create();
        fragment.result = result;
        // Request code 1 is passed, and the callback does not look at it.
        fragment.requestPermissions(permissions, 1);
        // A PublishSubject only reaches those who have subscribed when the answer arrives, so
        // callers should subscribe right away.
        return result;
    }

    public static class RequestFragment extends Fragment {

        PublishSubject<Boolean> result;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result array counts as refused. Otherwise all entries must be granted.
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            if (result != null) {
                result.onNext(granted);
                result.onComplete();
                // The subject is cleared, so a later callback without a new request emits nothing.
                result = null;
            }
        }
    }
}
