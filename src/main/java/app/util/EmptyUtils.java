/*
 * Checks for null or empty across platform sparse arrays, androidx sparse arrays and maps, char
 * sequences, collections, maps, and object and byte arrays. Each isEmpty overload returns true
 * when the argument is null or holds no entries, so callers need no separate null check. isNull
 * tests only for null.
 */
package app.util;

import android.os.Build;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.collection.SimpleArrayMap;
import androidx.collection.SparseArrayCompat;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Collection;
import java.util.Map;

public final class EmptyUtils {

    /**
     * The constructor throws, so the class is used only through its static methods.
     */
    public EmptyUtils() {
        throw new IllegalStateException();
    }

    public static boolean isEmpty(@Nullable LongSparseArray array) {
        return array == null || array.size() == 0;
    }

    public static boolean isEmpty(@Nullable SparseArray array) {
        return array == null || array.size() == 0;
    }

    public static boolean isEmpty(@Nullable SparseBooleanArray array) {
        return array == null || array.size() == 0;
    }

    public static boolean isEmpty(@Nullable SparseIntArray array) {
        return array == null || array.size() == 0;
    }

    /**
     * SparseLongArray exists only from API 18, so this overload may be called only on that level
     * or above.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isEmpty(@Nullable SparseLongArray array) {
        return array == null || array.size() == 0;
    }

    /**
     * SimpleArrayMap is checked with its own isEmpty rather than with size.
     */
    public static boolean isEmpty(@Nullable SimpleArrayMap array) {
        return array == null || array.isEmpty();
    }

    public static boolean isEmpty(@Nullable SparseArrayCompat array) {
        return array == null || array.size() == 0;
    }

    /**
     * Whitespace counts as content: " " has length 1 and gives false.
     */
    public static boolean isEmpty(@Nullable CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    /**
     * Checks only for null; an empty string or collection gives false here.
     */
    public static boolean isNull(@Nullable Object o) {
        return o == null;
    }

    public static boolean isEmpty(@Nullable Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(@Nullable Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * Null elements count as entries: new Object[]{null} has length 1 and is not empty.
     */
    public static boolean isEmpty(@Nullable Object[] arr) {
        return arr == null || arr.length == 0;
    }

    public static boolean isEmpty(@Nullable byte[] arr) {
        return arr == null || arr.length == 0;
    }

}
