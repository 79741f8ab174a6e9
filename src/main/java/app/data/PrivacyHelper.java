/*
 * Tracks privacy-agreement acceptance as a stored boolean and shows the splash dialog that sets
 * it. Accepting writes the flag so that isAgreed turns true; rejecting closes the host activity
 * and leaves the flag unset.
 */
package app.data;

import android.app.Activity;
import android.content.Context;

import com.quanevan.qingshuo.ui.dialog.SplashDialog;

import app.util.SpUtils;

/** The privacy agreement the splash screen asks for: whether it was accepted, and asking again. */
public class PrivacyHelper {

    /**
     * The stored value is true until agreement; a missing key also reads as true, so a fresh
     * install counts as not agreed.
     */
    private static final String KEY = "first_install_protocol";

    private final Context context;

    public PrivacyHelper(Context context) {
        this.context = context;
    }

    public boolean isAgreed() {
        return !SpUtils.getBoolean(KEY, true);
    }

    public void showDialog() {
        // The cast requires an Activity; any other context throws ClassCastException here.
        SplashDialog dialog = new SplashDialog((Activity) context);
        dialog.setListener(new SplashDialog.SplashListener() {
            @Override
            public void onReject() {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onAccept() {
                SpUtils.putBoolean(KEY, false);
            }
        });
        dialog.show();
    }
}
