/*
 * Writes to logcat at a given priority unless turned off through setEnabled; every public method
 * funnels into print.
 */
package app.util;

import android.util.Log;

/**
 * Logcat helper: with two or more arguments the first is the tag and the rest form the message.
 */
public final class LogUtil {

    private static final String TAG = "LogUtil";
    private static boolean enabled = true;

    private LogUtil() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void debug(Object... args) {
        print(Log.DEBUG, args);
    }

    public static void info(Object... args) {
        print(Log.INFO, args);
    }

    public static void log(Object... args) {
        print(Log.INFO, args);
    }

    public static void error(Object... args) {
        print(Log.ERROR, args);
    }

    public static void errorWithTag(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    private static void print(int priority, Object... args) {
        // Logging off, or no arguments at all, writes nothing.
        if (!enabled || args == null || args.length == 0) {
            return;
        }
        // One argument logs under the default tag; with more, debug("Net", "code", 404) logs "code
        // 404" under tag "Net".
        String tag = args.length > 1 ? String.valueOf(args[0]) : TAG;
        StringBuilder sb = new StringBuilder();
        for (int i = args.length > 1 ? 1 : 0; i < args.length; i++) {
            Object o = args[i];
            if (sb.length() > 0) sb.append(' ');
            // Arguments are joined by single spaces, and a Throwable is expanded to its full stack
            // trace.
            sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
        }
        Log.println(priority, tag, sb.toString());
    }
}
