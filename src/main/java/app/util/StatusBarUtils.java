package app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour, light/dark icons, and layout under a transparent status bar.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Dark icons on a light status bar when light is true. */
    public static void setLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        setLightMode(activity, light);
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
        setLightMode(activity, light);
    }

    public static void setStatusBarMode(Activity activity, boolean light) {
        setLightMode(activity, light);
    }

    public static void setStatusBar(Activity activity, boolean light) {
        setLightMode(activity, light);
    }

    public static void setDarkMode(Activity activity, boolean dark) {
        setLightMode(activity, !dark);
    }

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }

    /** Lays the content out under the status bar, which gets the given colour. */
    public static void setStatusBar(Activity activity, int color) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setColor(activity, color);
    }

    /** Content under the status bar, which is black with the given alpha (0-255). */
    public static void setTranslucent(Activity activity, int alpha) {
        setStatusBar(activity, Color.argb(alpha, 0, 0, 0));
    }

    /** Content under the status bar, which is white with the given alpha (0-255). */
    public static void setStatusBarAlpha(Activity activity, int alpha) {
        setStatusBar(activity, Color.argb(alpha, 255, 255, 255));
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Moves the view's content below the status bar by adding its height as top padding. */
    public static void applyStatusBarPadding(View view) {
        int h = getStatusBarHeight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += h;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + h, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void fitStatusBar(View view) {
        applyStatusBarPadding(view);
    }

    /**
     * Fades in a title bar that lies under the status bar: top padding of the status bar height,
     * white background at alpha (0 to 255).
     */
    public static void setTitleAlpha(Activity activity, View title, int statusBarHeight, int alpha) {
        if (title.getPaddingTop() != statusBarHeight) {
            title.setPadding(title.getPaddingLeft(), statusBarHeight, title.getPaddingRight(), title.getPaddingBottom());
        }
        title.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
    }
}
