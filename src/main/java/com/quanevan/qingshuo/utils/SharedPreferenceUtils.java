/*
 * Reads and writes single typed values in SharedPreferences files obtained from Utils.getApp(),
 * each opened with MODE_PRIVATE. Every getter and setter has a form that targets the SP_Default
 * file and a form that takes the file name. Writes use commit(), so each one runs synchronously on
 * the calling thread and returns whether it was written to disk.
 */
package com.quanevan.qingshuo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.NonNull;

public final class SharedPreferenceUtils {

    /**
     * File name used by every overload that omits spName.
     */
    private static final String DEFAULT = "SP_Default";

    /**
     * Throwing here keeps this utility class from being instantiated, even through reflection.
     */
    private SharedPreferenceUtils() {
        throw new IllegalStateException();
    }

    public static int getInt(@NonNull String key, int defaultValue) {
        return getInt(DEFAULT, key, defaultValue);
    }

    /**
     * Returns defaultValue when the key is absent. SharedPreferences throws ClassCastException if
     * the key holds a value of another type, and the same holds for every getter here.
     */
    public static int getInt(@NonNull String spName, String key, int defaultValue) {
        // Within a process, getSharedPreferences returns the same cached instance for a given
        // name, so repeated lookups do not reopen the file.
        SharedPreferences sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    public static float getFloat(@NonNull String key, float defaultValue) {
        return getFloat(DEFAULT, key, defaultValue);
    }

    public static float getFloat(@NonNull String spName, String key, float defaultValue) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getFloat(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getLong(DEFAULT, key, defaultValue);
    }

    public static long getLong(@NonNull String spName, String key, long defaultValue) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    public static boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return getBoolean(DEFAULT, key, defaultValue);
    }

    public static boolean getBoolean(@NonNull String spName, String key, boolean defaultValue) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    public static String getString(@NonNull String key, String defaultValue) {
        return getString(DEFAULT, key, defaultValue);
    }

    public static String getString(@NonNull String spName, String key, String defaultValue) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    public static boolean putInt(@NonNull String key, int value) {
        return putInt(DEFAULT, key, value);
    }

    public static boolean putInt(@NonNull String spName, @NonNull String key, int value) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
        // Each put opens its own editor and commits one key. Writing several values through
        // separate calls therefore does one synchronous disk write per call.
        return sp.edit().putInt(key, value).commit();
    }

    public static boolean putFloat(@NonNull String key, float value) {
        return putFloat(DEFAULT, key, value);
    }

    public static boolean putFloat(@NonNull String spName, @NonNull String key, float value) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.edit().putFloat(key, value).commit();
    }

    public static boolean putLong(@NonNull String key, long value) {
        return putLong(DEFAULT, key, value);
    }

    public static boolean putLong(@NonNull String spName, @NonNull String key, long value) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.edit().putLong(key, value).commit();
    }

    public static boolean putBoolean(@NonNull String key, boolean value) {
        return putBoolean(DEFAULT, key, value);
    }

    public static boolean putBoolean(@NonNull String spName, @NonNull String key, boolean value) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.edit().putBoolean(key, value).commit();
    }

    public static boolean putString(@NonNull String key, String value) {
        return putString(DEFAULT, key, value);
    }

    public static boolean putString(@NonNull String spName, @NonNull String key, String value) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
        // SharedPreferences treats a null value as removal of the key, so a later getString
        // returns its default.
        return sp.edit().putString(key, value).commit();
    }
}
