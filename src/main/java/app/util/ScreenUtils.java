/*
 * Decides once per process whether the default display is elongated, and caches the answer in
 * static fields that later calls return directly.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * 屏幕相关的信息
 */
@SuppressLint("MissingPermission")
public class ScreenUtils {
    public static volatile boolean checked;
    public static volatile boolean longScreen;

    public static boolean isLongScreen(Context context) {
        // After the first call the cached value is returned, so later display changes are not
        // picked up.
        if (checked) {
            return longScreen;
        }
        checked = true;
        longScreen = false;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager, false is cached as the answer.
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            // getRealSize includes the system bars, so the ratio reflects the full panel.
            display.getRealSize(point);
            int screenWidth = point.x;
            int screenHeight = point.y;
            float ratio;
            // Dividing the long side by the short side makes orientation irrelevant. For example,
            // 1080×2340 gives about 2.17 and counts as long, while 1080×1920 gives about 1.78 and
            // does not.
            if (screenWidth < screenHeight) {
                ratio = screenHeight / (float) screenWidth;
            } else {
                ratio = screenWidth / (float) screenHeight;
            }
            if (ratio >= 1.97f) {
                longScreen = true;
            }
        }

        return longScreen;
    }
}
