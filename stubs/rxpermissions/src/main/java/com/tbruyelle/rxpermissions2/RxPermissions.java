// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served): reports each permission's
// current grant state and asks the system for the missing ones; the answer is not awaited.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment.requireActivity();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            List<Permission> result = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            for (String name : permissions) {
                boolean granted = isGranted(name);
                if (!granted) {
                    missing.add(name);
                }
                result.add(new Permission(name, granted,
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, name)));
            }
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 42);
            }
            // This emits each permission's state from before the request, so one the user grants
            // in the dialog still comes out as not granted, and request gives false. The library
            // emits each result only after the user answers.
            return Observable.fromIterable(result);
        });
    }

    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }
}
