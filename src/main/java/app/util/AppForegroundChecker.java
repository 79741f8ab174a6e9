/*
 * Reports whether the app's process has foreground importance by scanning the running app
 * processes for one named after the package. isAppForeground is the same check under another name.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether this app's process is the one the user sees.
 */
public final class AppForegroundChecker {

    private AppForegroundChecker() {
    }

    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        // No ActivityManager, no process list, or no process with the package name all give false,
        // as does any importance other than foreground, such as visible.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isAppForeground(Context context) {
        return isForeground(context);
    }
}
