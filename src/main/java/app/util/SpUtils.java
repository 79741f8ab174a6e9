/*
 * Reads and writes single typed values in private-mode SharedPreferences files, opened through
 * AppContextHolder's application context. Each type has two overloads: one takes a file name, and
 * the other delegates with DEFAULT_NAME. Getters return the given default when the key is absent.
 * Setters open an editor, commit one value, and return commit's success flag.
 */
package app.util;

import android.content.Context;

import androidx.annotation.NonNull;

public final class SpUtils {

    /**
     * The constructor throws, so the class is used only through its static methods.
     */
    public SpUtils() {
        throw new IllegalStateException();
    }

    /**
     * Every overload without a file name reads and writes this file, so renaming it leaves values
     * stored earlier unreachable.
     */
    public static final String DEFAULT_NAME = "SP_Default";

    /**
     * Reading a key stored under another type throws ClassCastException instead of returning the
     * default. For example, getBoolean fails on a key written by putInt.
     */
    public static boolean getBoolean(@NonNull String name, String key, boolean defaultValue) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return getBoolean(DEFAULT_NAME, key, defaultValue);
    }

    public static float getFloat(@NonNull String key, float defaultValue) {
        return getFloat(DEFAULT_NAME, key, defaultValue);
    }

    public static float getFloat(@NonNull String name, String key, float defaultValue) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .getFloat(key, defaultValue);
    }

    public static int getInt(@NonNull String key, int defaultValue) {
        return getInt(DEFAULT_NAME, key, defaultValue);
    }

    /**
     * putInt("n", 3) followed by getInt("n", 0) returns 3, while getInt("m", 0) returns 0 if "m"
     * was never written.
     */
    public static int getInt(@NonNull String name, String key, int defaultValue) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getLong(DEFAULT_NAME, key, defaultValue);
    }

    /**
     * A value stored with putInt is not readable here; int and long keys must be read with the
     * matching type.
     */
    public static long getLong(@NonNull String name, String key, long defaultValue) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .getLong(key, defaultValue);
    }

    public static String getString(@NonNull String key, String defaultValue) {
        return getString(DEFAULT_NAME, key, defaultValue);
    }

    /**
     * A null defaultValue is passed through, so a missing key yields null.
     */
    public static String getString(@NonNull String name, String key, String defaultValue) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .getString(key, defaultValue);
    }

    /**
     * commit writes synchronously and blocks the caller. Because each put commits on its own,
     * writing several values costs several disk writes.
     */
    public static boolean putBoolean(@NonNull String name, @NonNull String key, boolean value) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .edit().putBoolean(key, value).commit();
    }

    public static boolean putBoolean(@NonNull String key, boolean value) {
        return putBoolean(DEFAULT_NAME, key, value);
    }

    public static boolean putFloat(@NonNull String key, float value) {
        return putFloat(DEFAULT_NAME, key, value);
    }

    public static boolean putFloat(@NonNull String name, @NonNull String key, float value) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .edit().putFloat(key, value).commit();
    }

    public static boolean putInt(@NonNull String key, int value) {
        return putInt(DEFAULT_NAME, key, value);
    }

    public static boolean putInt(@NonNull String name, @NonNull String key, int value) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .edit().putInt(key, value).commit();
    }

    public static boolean putLong(@NonNull String key, long value) {
        return putLong(DEFAULT_NAME, key, value);
    }

    public static boolean putLong(@NonNull String name, @NonNull String key, long value) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .edit().putLong(key, value).commit();
    }

    public static boolean putString(@NonNull String key, String value) {
        return putString(DEFAULT_NAME, key, value);
    }

    /**
     * Storing null removes the key, so a later getString returns the default.
     */
    public static boolean putString(@NonNull String name, @NonNull String key, String value) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .edit().putString(key, value).commit();
    }

}
