/*
 * Wraps an OpenSelector so that each request first asks for the runtime permission it needs and is
 * passed on only after that. Taking a photo asks for the camera. Single and multiple picks ask for
 * the media-read permissions from Android 13 on, and for the storage permissions before that. When
 * a permission is refused, a non-cancellable dialog offers to open the app's settings, and the
 * request is dropped, so its callback is not called.
 */
package dd;

import android.Manifest;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.NonNull;

import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.ui.ResultCallback;

import java.util.List;

import app.util.ActivityNavigator;

public final class PermissionSelector implements Selector {

    public static PermissionSelector create(@NonNull FragmentActivity activity) {
        return new PermissionSelector(activity);
    }


    public final FragmentActivity activity;
    /**
     * Target of every request once permission is granted. The constructor sets it to an
     * OpenSelector.
     */
    public Selector selector;
    /**
     * Storage denial dialog, kept in a field so its settings listener can dismiss it. Each denial
     * replaces it with a new one.
     */
    public PermissionRequireDialog dialog;

    public PermissionSelector(FragmentActivity activity) {
        this.activity = activity;
        this.selector = new OpenSelector(activity);
    }

    /**
     * Asks for the camera permission and calls back with null once it is granted. A null callback
     * is allowed, and then a grant does nothing.
     */
    public static void requestCameraPermission(final FragmentActivity activity, final ResultCallback<Void> callback) {
        new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {

            @Override
            public void accept(Boolean value) {
                if (value) {
                    if (callback != null)
                        callback.onResult(null);
                } else {
                    // On refusal a dialog is shown. Cancelling does nothing, and the settings
                    // button opens the app settings without dismissing this dialog.
                    PermissionRequireDialog dialog =
                            new PermissionRequireDialog(activity, "权限申请", "在设置-应用-情说-权限中开启相机权限，以正常使用拍照、视频功能");
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setListener(new PermissionRequireDialog.PermissionRequireListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onGoSettings() {
                            ActivityNavigator.openAppSettings();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }


    @Override
    public void takePhoto(final int requestCode, final boolean crop, @NonNull final FileCallback callback) {
        // The photo is taken only inside the grant callback, so a refusal never reaches the
        // fragment and registers no callback.
        requestCameraPermission(activity, new ResultCallback<Void>() {
            @Override
            public void onResult(Void value) {
                selector.takePhoto(requestCode, crop, callback);
            }
        });
    }


    public final void requestStoragePermissionThenPick(final int requestCode, final boolean crop, @NonNull final FileCallback callback) {
        final String[] requested;
        // From Android 13 (TIRAMISU) the two media permissions replace the storage pair. Either
        // set has exactly two entries, which the map below reads by index.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requested = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            requested = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
        }

        // requestEach emits one result per permission, and buffer(requested.length) gathers both
        // into one list, so the map sees them together and the subscriber runs once.
        new RxPermissions(activity)
                .requestEach(requested)
                .buffer(requested.length)
                .map(new Function<List<Permission>, Boolean>() {
                    @Override
                    public Boolean apply(List<Permission> permissions) {
                        // True when any requested permission is granted. For example, images
                        // granted with video refused still lets the pick go ahead.
                        boolean hasGrant = false;
                        for (Permission permission : permissions) {
                            if (permission.granted && (permission.name.equals(requested[0]) || permission.name.equals(requested[1]))) {
                                hasGrant = true;
                                break;
                            }
                        }
                        return hasGrant;
                    }
                }).subscribe(new Consumer<Boolean>() {

            @Override
            public void accept(Boolean value) {
                if (!value) {
                    // The field is reassigned before the listener is set, so onGoSettings
                    // dismisses this dialog after opening the settings.
                    dialog = new PermissionRequireDialog(activity, "权限申请", "在设置-应用-情说-权限中开启存储与相册访问权限，以正常使用拍照与相册功能");
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setListener(new PermissionRequireDialog.PermissionRequireListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onGoSettings() {
                            ActivityNavigator.openAppSettings();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // Only after at least one grant is the pick passed to the wrapped selector.
                    selector.pickImage(requestCode, crop, callback);
                }
            }

        });
    }

    @Override
    public void pickImage(final int requestCode, final boolean crop, @NonNull final FileCallback callback) {
        requestStoragePermissionThenPick(requestCode, crop, callback);
    }

    /**
     * Same permission flow as requestStoragePermissionThenPick, ending in a multi-image pick
     * limited to maxPickableCount.
     */
    public final void requestStoragePermissionThenPickMany(final int requestCode, final int maxPickableCount, @NonNull final MultiFileCallback callback) {
        final String[] requested;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requested = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            requested = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
        }

        new RxPermissions(activity)
                .requestEach(requested)
                .buffer(requested.length)
                .map(new Function<List<Permission>, Boolean>() {
                    @Override
                    public Boolean apply(List<Permission> permissions) {
                        boolean hasGrant = false;
                        for (Permission permission : permissions) {
                            if (permission.granted && (permission.name.equals(requested[0]) || permission.name.equals(requested[1]))) {
                                hasGrant = true;
                                break;
                            }
                        }
                        return hasGrant;
                    }
                }).subscribe(new Consumer<Boolean>() {

            @Override
            public void accept(Boolean value) {
                if (!value) {
                    dialog = new PermissionRequireDialog(activity, "权限申请", "在设置-应用-情说-权限中开启存储与相册访问权限，以正常使用拍照与相册功能");
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setListener(new PermissionRequireDialog.PermissionRequireListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onGoSettings() {
                            ActivityNavigator.openAppSettings();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    selector.pickImages(requestCode, maxPickableCount, callback);
                }
            }

        });
    }

    @Override
    public void pickImages(int requestCode, int maxPickableCount, @NonNull MultiFileCallback callback) {
        // Goes through the storage permission check before the multi-pick.
        requestStoragePermissionThenPickMany(requestCode, maxPickableCount, callback);
    }

}
