/*
 * Wakes the display only when asked and only if the device is not already interactive, using a
 * bright wake lock that also turns the screen on.
 */
package util;

import android.content.Context;
import android.os.PowerManager;

import app.util.AppContextHolder;

/** Turns the screen on for an incoming call. */
public class ScreenWakeUtils {

    /**
     * acquire with this timeout releases the lock by itself after 10 seconds.
     */
    private static final long WAKE_TIMEOUT_MS = 10000;

    @SuppressWarnings("deprecation")
    public static void wakeUpScreen(boolean wake) {
        if (!wake) {
            return;
        }
        PowerManager pm = (PowerManager) AppContextHolder.getAppContext().getSystemService(Context.POWER_SERVICE);
        if (pm == null || pm.isInteractive()) {
            return;
        }
        PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "app:call");
        lock.acquire(WAKE_TIMEOUT_MS);
    }
}
