// Stand-in for Umeng analytics' MobclickAgent: nothing is collected or sent.
package com.umeng.analytics;

public class MobclickAgent {
    static boolean catchUncaughtExceptions;

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }
}
