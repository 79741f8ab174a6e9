/*
 * Null-tolerant collection helpers: remove by predicate, drop duplicates, find the first index by
 * equality or predicate, and join elements into a string. Each method treats a null or empty input
 * as a no-op, returning false, -1 or "" as its type requires.
 */
package com.quanevan.qingshuo.utils;

import app.util.EmptyUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
        throw new IllegalStateException();
    }

    /**
     * Removes through the iterator, so removal during the walk is allowed. Returns true if at
     * least one element went, and false for a null or empty collection or a null predicate.
     */
    public static <T> boolean removeIf(@Nullable Collection<T> collection, @Nullable Predicate<T> predicate) {

        if (EmptyUtils.isEmpty(collection) || predicate == null) {
            return false;
        }

        boolean removed = false;

        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            T data = iterator.next();
            if (predicate.process(data)) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Duplicates are judged by equals and hashCode through a HashSet, and the collection is then
     * refilled from it. A list therefore loses its order, and, for example, [b, a, b] may come
     * back as [a, b].
     */
    public static <T> void removeRepeat(@Nullable Collection<T> collection) {

        if (EmptyUtils.isEmpty(collection)) {
            return;
        }

        HashSet<T> set = new HashSet<>(collection);

        collection.clear();

        collection.addAll(set);
    }

    /**
     * Calls element.equals on each slot, so null slots never match, and element must not be null
     * or the first comparison throws.
     */
    public static <T> int searchFirstIndex(@Nullable T[] arrays, @NonNull T element) {

        if (EmptyUtils.isEmpty(arrays)) {
            return -1;
        }

        for (int i = 0; i < arrays.length; i++) {
            if (element.equals(arrays[i])) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the index of the first item the predicate accepts, or -1. The predicate is also
     * called for null items.
     */
    public static <T, D> int searchFirstIndex(@Nullable T[] arrays, @NonNull Predicate<T> predicate) {

        if (EmptyUtils.isEmpty(arrays)) {
            return -1;
        }

        for (int i = 0; i < arrays.length; i++) {
            if (predicate.process(arrays[i])) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Uses list.get(i) on each index, so a linked list is walked repeatedly.
     */
    public static <T> int searchFirstIndex(@Nullable List<T> list, @NonNull T element) {

        if (EmptyUtils.isEmpty(list)) {
            return -1;
        }

        for (int i = 0; i < list.size(); i++) {
            if (element.equals(list.get(i))) {
                return i;
            }
        }

        return -1;
    }

    public static <T, D> int searchFirstIndex(@Nullable List<T> list, @NonNull Predicate<T> predicate) {

        if (EmptyUtils.isEmpty(list)) {
            return -1;
        }

        for (int i = 0; i < list.size(); i++) {
            if (predicate.process(list.get(i))) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Joins items with separator between them, each through its string form, so null items appear
     * as "null". For example, [a, b] with "," gives "a,b", and an empty iterable gives "".
     */
    public static String getContent(@Nullable Iterable iterable, String separator) {
        if (iterable == null) {
            return "";
        }
        Iterator iterator = iterable.iterator();
        StringBuilder builder = new StringBuilder();
        if (iterator.hasNext()) {
            builder.append(iterator.next());
            while (iterator.hasNext()) {
                builder.append(separator).append(iterator.next());
            }
        }
        return builder.toString();
    }

    /**
     * Same result as the Iterable version, but null or empty arrays give "".
     */
    public static <T> String getContent(@Nullable T[] array, String separator) {
        if (EmptyUtils.isEmpty(array)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        boolean isFirstData = true;
        for (T element : array) {
            if (isFirstData) {
                isFirstData = false;
            } else {
                builder.append(separator);
            }
            builder.append(element);
        }
        return builder.toString();
    }

    public interface Predicate<D> {
        boolean process(D data);
    }
}
