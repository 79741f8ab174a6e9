package app.message;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppContextHolder;

/**
 * Unread counts of the order and system message lists, kept across launches, and whether the
 * dynamic red point is shown.
 */
public final class UnreadPrefs {

    private static final String PREFS = "unread_prefs";
    private static final String ORDER = "order_unread", SYSTEM = "system_unread";

    /** Whether the dynamic tab's red point is shown. */
    public static boolean dynamicPointShown;

    private UnreadPrefs() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDynamicPointShown(boolean shown) {
        dynamicPointShown = shown;
    }

    public static int getOrderUnreadCount() {
        return prefs().getInt(ORDER, 0);
    }

    public static void setOrderUnreadCount(int count) {
        prefs().edit().putInt(ORDER, count).apply();
    }

    public static int getSystemUnreadCount() {
        return prefs().getInt(SYSTEM, 0);
    }

    public static void setSystemUnreadCount(int count) {
        prefs().edit().putInt(SYSTEM, count).apply();
    }

    /** True when both are given and equal. */
    public static boolean isAccountMatch(String a, String b) {
        return a != null && a.equals(b);
    }
}
