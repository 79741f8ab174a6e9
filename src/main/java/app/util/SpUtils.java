package app.util;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Overloads without a name parameter use the DEFAULT_NAME file. Every read and write goes through
 * AppContextHolder.getAppContext().
 */
public final class SpUtils {

    public SpUtils() {
        throw new IllegalStateException();
    }

    public static final String DEFAULT_NAME = "SP_Default";

    /**
     * Reading a key stored with a different type throws ClassCastException instead of returning
     * defaultValue.
     */
    public static boolean getBoolean4(@NonNull String name, String key, boolean defaultValue) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .getBoolean(key, defaultValue);
    }

    public static boolean getBoolean3(@NonNull String key, boolean defaultValue) {
        return getBoolean4(DEFAULT_NAME, key, defaultValue);
    }

    public static float getFloat3(@NonNull String key, float defaultValue) {
        return getFloat2(DEFAULT_NAME, key, defaultValue);
    }

    public static float getFloat2(@NonNull String name, String key, float defaultValue) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .getFloat(key, defaultValue);
    }

    public static int getInt4(@NonNull String key, int defaultValue) {
        return getInt3(DEFAULT_NAME, key, defaultValue);
    }

    public static int getInt3(@NonNull String name, String key, int defaultValue) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .getInt(key, defaultValue);
    }

    public static long getLong4(String key, long defaultValue) {
        return getLong3(DEFAULT_NAME, key, defaultValue);
    }

    public static long getLong3(@NonNull String name, String key, long defaultValue) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .getLong(key, defaultValue);
    }

    public static String getString4(@NonNull String key, String defaultValue) {
        return getString3(DEFAULT_NAME, key, defaultValue);
    }

    /**
     * defaultValue is returned only when the key is absent, and it may be null.
     */
    public static String getString3(@NonNull String name, String key, String defaultValue) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .getString(key, defaultValue);
    }

    /**
     * Every write uses commit(), which blocks the calling thread until the file is written and
     * returns whether it succeeded. Repeated writes on the main thread stall the UI.
     */
    public static boolean putBoolean3(@NonNull String name, @NonNull String key, boolean value) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .edit().putBoolean(key, value).commit();
    }

    public static boolean putBoolean2(@NonNull String key, boolean value) {
        return putBoolean3(DEFAULT_NAME, key, value);
    }

    public static boolean putFloat3(@NonNull String key, float value) {
        return putFloat2(DEFAULT_NAME, key, value);
    }

    public static boolean putFloat2(@NonNull String name, @NonNull String key, float value) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .edit().putFloat(key, value).commit();
    }

    public static boolean putInt3(@NonNull String key, int value) {
        return putInt2(DEFAULT_NAME, key, value);
    }

    public static boolean putInt2(@NonNull String name, @NonNull String key, int value) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .edit().putInt(key, value).commit();
    }

    public static boolean putLong3(@NonNull String key, long value) {
        return putLong2(DEFAULT_NAME, key, value);
    }

    public static boolean putLong2(@NonNull String name, @NonNull String key, long value) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .edit().putLong(key, value).commit();
    }

    public static boolean putString3(@NonNull String key, String value) {
        return putString2(DEFAULT_NAME, key, value);
    }

    /**
     * A null value removes the key, so a later read returns the default.
     */
    public static boolean putString2(@NonNull String name, @NonNull String key, String value) {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            .edit().putString(key, value).commit();
    }

}
