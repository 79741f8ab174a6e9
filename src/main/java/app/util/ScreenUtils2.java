/*
 * Converts between dp and pixels, reports screen and window sizes, and can wake and unlock the
 * device screen. Screen sizes come from the system resources' display metrics and need no context.
 * Window sizes come from the default display of the given context's window manager.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.PowerManager;
import android.view.WindowManager;

import androidx.annotation.RequiresPermission;

public final class ScreenUtils2 {

    public ScreenUtils2() {
        throw new IllegalStateException();
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest integer. Example: 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28 px at density 2.75 is about 10.18, which gives 10 dp.
        return (int) (px / scale + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static int getWindowWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getSize reports the area available to apps, so decorations such as a navigation bar can
        // make it smaller than the physical screen.
        wm.getDefaultDisplay().getSize(point);
        return point.x;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static int getWindowHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.y;
    }

    @RequiresPermission(allOf = {Manifest.permission.WAKE_LOCK, Manifest.permission.DISABLE_KEYGUARD})
    public static void wakeUpScreen(boolean unlockScreen) {
        PowerManager pm = (PowerManager) AppContextHolder.getAppContext().getSystemService(Context.POWER_SERVICE);
        if (!pm.isScreenOn()) {
            // ACQUIRE_CAUSES_WAKEUP makes taking the lock turn the screen on. Without that flag, a
            // screen wake lock only keeps an already lit screen on.
            @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
            // The lock is not reference counted, so one release clears it. The 1000 ms timeout
            // bounds it in case release is never reached.
            wl.setReferenceCounted(false);
            wl.acquire(1000);
            wl.release();
        }
        if (unlockScreen) {
            KeyguardManager km = (KeyguardManager) AppContextHolder.getAppContext().getSystemService(Context.KEYGUARD_SERVICE);
            KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
            // The keyguard is re-enabled and then disabled through this lock, which leaves it
            // disabled until the lock is re-enabled.
            kl.reenableKeyguard();
            kl.disableKeyguard();
        }
    }
}
