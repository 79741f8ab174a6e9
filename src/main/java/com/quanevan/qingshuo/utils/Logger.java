/*
 * Logs to logcat through static level methods that all pass into printLog. A shared on/off switch
 * gates every entry, and init can change the default tag. Each level has a message-only form,
 * which uses the default tag, and a tag-plus-varargs form whose arguments objects2String joins
 * into one string. The json methods instead split the text on line breaks and log each line
 * separately at error level. methodStack logs the current call stack.
 */
package com.quanevan.qingshuo.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 调试日志类
 */
public final class Logger {
    /**
     * Starts true, so logging is on until init turns it off.
     */
    private static boolean SHOW_LOG = true;// 是否显示调试信息
    /**
     * Defaults to "Logger". printLog uses it whenever a call passes a null or empty tag.
     */
    private static String TAG = Logger.class.getSimpleName();// 调试标志

    private static final int VERBOSE = 0;
    private static final int DEBUG = 1;
    private static final int INFO = 2;
    private static final int WARN = 3;
    private static final int ERROR = 4;
    private static final int ASSERT = 5;
    private static final int JSON = 6;

    private static final String NULL = "null";
    private static final String PARAM = "Param";

    /**
     * 是否显示日志
     *
     * @param isShowLog {@link Boolean}
     */
    public static void init(boolean isShowLog) {
        init(isShowLog, null);
    }

    /**
     * 是否显示日志
     *
     * @param isShowLog {@link Boolean}
     * @param model     TAG
     */
    public static void init(boolean isShowLog, String model) {
        SHOW_LOG = isShowLog;
        // A null or empty model keeps the current tag, so init(flag) changes only the switch.
        if (!TextUtils.isEmpty(model))
            TAG = model;
    }

    /**
     * Java resolves v("text") to this non-varargs overload, so a lone string is the message, not
     * the tag; the same holds for each level.
     */
    public static void v(Object msg) {
        printLog(VERBOSE, null, msg);
    }

    public static void v(String tag, Object... objects) {
        printLog(VERBOSE, tag, objects);
    }

    public static void d(Object msg) {
        printLog(DEBUG, null, msg);
    }

    public static void d(String tag, Object... objects) {
        printLog(DEBUG, tag, objects);
    }

    public static void i(Object msg) {
        printLog(INFO, null, msg);
    }

    public static void i(String tag, Object... objects) {
        printLog(INFO, tag, objects);
    }

    public static void w(Object msg) {
        printLog(WARN, null, msg);
    }

    public static void w(String tag, Object... objects) {
        printLog(WARN, tag, objects);
    }

    public static void e(Object msg) {
        printLog(ERROR, null, msg);
    }

    public static void e(String tag, Object... objects) {
        printLog(ERROR, tag, objects);
    }

    public static void a(Object msg) {
        printLog(ASSERT, null, msg);
    }

    public static void a(String tag, Object... objects) {
        printLog(ASSERT, tag, objects);
    }

    public static void json(String msg) {
        printLog(JSON, null, msg);
    }

    public static void json(String tag, String msg) {
        printLog(JSON, tag, msg);
    }

    public static void methodStack() {
        if (!SHOW_LOG) {
            return;
        }
        // The exception is never thrown. It only captures the stack at this point, which Log.w
        // prints under the tag MethodStack.
        RuntimeException e = new RuntimeException("MethodStack");
        e.fillInStackTrace();
        Log.w("MethodStack", e);
    }

    private static void printLog(int type, String tagStr, Object... objects) {
        if (!SHOW_LOG) {
            return;
        }

        String tag = TextUtils.isEmpty(tagStr) ? TAG : tagStr;
        switch (type) {
            case VERBOSE:
                Log.v(tag, objects2String(objects));
                break;
            case DEBUG:
                Log.d(tag, objects2String(objects));
                break;
            case INFO:
                Log.i(tag, objects2String(objects));
                break;
            case WARN:
                Log.w(tag, objects2String(objects));
                break;
            case ERROR:
                Log.e(tag, objects2String(objects));
                break;
            case ASSERT:
                Log.wtf(tag, objects2String(objects));
                break;
            case JSON:
                // Only the first argument is used, and each line becomes its own error-level entry
                // under the resolved tag.
                String[] lines = objects[0].toString().split(System.getProperty("line.separator"));
                if (lines == null) {
                    return;
                }

                for (String line : lines) {
                    Log.e(tag, line);
                }
                break;
        }
    }

    private static String objects2String(Object... objects) {
        // With several arguments, each gets its own line after a leading newline: ("a", null)
        // gives \nParam[0] = a\nParam[1] = null\n.
        if (objects.length > 1) {
            StringBuilder builder = new StringBuilder();
            builder.append("\n");
            for (int i = 0; i < objects.length; i++) {
                Object object = objects[i];
                if (object == null) {
                    builder.append(PARAM).append("[").append(i).append("]").append(" = ").append(NULL).append("\n");
                } else {
                    builder.append(PARAM).append("[").append(i).append("]").append(" = ").append(object.toString()).append("\n");
                }
            }
            return builder.toString();
        }
        // A single argument is logged as its toString, or as the text null.
        Object object = objects[0];
        return object == null ? NULL : object.toString();
    }
}
