/*
 * Same connectivity test as NetworkUtils but from a caller-supplied context, with negated forms
 * and a build-property emulator check.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Connectivity and emulator checks from a given context.
 */
public final class NetworkUtils2 {

    private NetworkUtils2() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or active network counts as unavailable, so the negated forms then
        // return true.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkUnavailable(Context context) {
        return !isNetworkAvailable(context);
    }

    public static boolean isNotConnected(Context context) {
        return !isNetworkAvailable(context);
    }

    /** True on a generic (emulator) build. */
    public static boolean isEmulator(Context context) {
        // The context is not read; any one match among the fingerprint, model and hardware values
        // is enough.
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE);
    }
}
