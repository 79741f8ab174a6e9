/*
 * Reads the app's version from its own PackageInfo, tells whether the current process is the main
 * one, and gives the heap limit. Every lookup goes through the context held by AppContextHolder.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Facts about the running app: version, process, memory.
 */
public final class AppUtil {

    private AppUtil() {
    }

    private static PackageInfo info() {
        Context context = AppContextHolder.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives null, which the version getters turn into "" and 0.
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = info();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = info();
        return info == null ? 0 : info.versionCode;
    }

    /** True in the app's main process (named after the package). */
    public static boolean isMainProcess() {
        Context context = AppContextHolder.getAppContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the process list cannot be read, or this pid is not in it, the process is taken to
        // be the main one, so true is the default.
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
            if (p.pid == Process.myPid()) {
                return context.getPackageName().equals(p.processName);
            }
        }
        return true;
    }

    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }
}
