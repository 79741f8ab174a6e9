package app.util;

import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.collection.i_2;
import androidx.collection.j_2;

import b.k0_2;
import b.p0_2;

import java.util.Collection;
import java.util.Map;

/**
 * Every check treats null as empty, so callers need no separate null test.
 */
public final class EmptyUtils {

    public EmptyUtils() {
        throw new IllegalStateException();
    }

    public static boolean isEmpty(@k0_2 LongSparseArray array) {
        return array == null || array.size() == 0;
    }

    public static boolean isEmpty(@k0_2 SparseArray array) {
        return array == null || array.size() == 0;
    }

    public static boolean isEmpty(@k0_2 SparseBooleanArray array) {
        return array == null || array.size() == 0;
    }

    public static boolean isEmpty(@k0_2 SparseIntArray array) {
        return array == null || array.size() == 0;
    }

    @p0_2(api = 18)
    public static boolean isEmpty(@k0_2 SparseLongArray array) {
        return array == null || array.size() == 0;
    }

    public static boolean isEmpty(@k0_2 i_2 array) {
        return array == null || array.isEmpty();
    }

    public static boolean isEmpty(@k0_2 j_2 array) {
        return array == null || array.y() == 0;
    }

    /**
     * Whitespace counts as content, so " " is not empty.
     */
    public static boolean isEmpty(@k0_2 CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    /**
     * This is only a null test; an empty string or collection returns false.
     */
    public static boolean isNull(@k0_2 Object o) {
        return o == null;
    }

    public static boolean isEmpty(@k0_2 Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(@k0_2 Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * An array holding only nulls, such as new Object[1], is not empty.
     */
    public static boolean isEmpty(@k0_2 Object[] arr) {
        return arr == null || arr.length == 0;
    }

}
