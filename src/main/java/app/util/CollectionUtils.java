/*
 * Static helpers for joining, pruning, de-duplicating and searching collections and arrays. Each
 * treats null or empty input (judged by EmptyUtils where used) as nothing to do and returns an
 * empty string, false or -1. Matcher2 is the predicate that the matching methods take.
 */
package app.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Collection/数组的操作帮助类
 */
public final class CollectionUtils {

    public CollectionUtils() {
        throw new IllegalStateException();
    }

    /**
     * The delimiter goes only between items, so [a, b, c] with "," gives "a,b,c" and a single item
     * gives no delimiter; null items are appended as "null".
     */
    public static String join(@Nullable Iterable collection, String delimiter) {
        if (null == collection) return "";
        Iterator iterator = collection.iterator();
        StringBuilder sb = new StringBuilder();
        if (iterator.hasNext()) {
            sb.append(iterator.next());
            while (iterator.hasNext()) {
                sb.append(delimiter).append(iterator.next());
            }
        }
        return sb.toString();
    }

    /**
     * Gives the same output as join for arrays, using a first-item flag to decide when to add the
     * delimiter.
     */
    public static <T> String joinArray(@Nullable T[] array, String delimiter) {
        if (EmptyUtils.isEmpty(array)) return "";
        StringBuilder sb = new StringBuilder();
        boolean isFirstIndex = true;
        for (T item : array) {
            if (isFirstIndex) {
                isFirstIndex = false;
            } else {
                sb.append(delimiter);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * 安全的移除指定
     *
     */
    public static <T> boolean removeMatched(@Nullable Collection<T> collection, @Nullable Matcher2<T> matcher) {
        if (EmptyUtils.isEmpty(collection)) return false;

        boolean found = false;
        if (null != matcher) {
            Iterator<T> iterator = collection.iterator();
            while (iterator.hasNext()) {
                T item = iterator.next();
                if (matcher.match(item)) {
                    iterator.remove();
                    found = true;
                }
            }
        }
        return found;
    }

    /**
     * 排除重复元素
     */
    public static <T> void distinct(@Nullable Collection<T> collection) {
        // Copies into a HashSet and then refills the same collection, so duplicates by
        // equals/hashCode go but the original order is lost: [b, a, b] comes back as a and b in
        // hash order.
        if (EmptyUtils.isEmpty(collection)) return;
        HashSet<T> set = new HashSet<>(collection);
        collection.clear();
        collection.addAll(set);
    }

    /**
     * 查找索引
     */
    public static <T> int indexOf(@Nullable List<T> collection, @NonNull T item) {
        if (EmptyUtils.isEmpty(collection)) return -1;

        for (int i = 0; i < collection.size(); i++) {
            // equals is called on item, not on the element, so null elements in the list are fine
            // but item itself must be non-null.
            if (item.equals(collection.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 查找索引
     */
    public static <T, D> int indexOfMatch(@Nullable List<T> collection, @NonNull Matcher2<T> matcher) {
        // Returns the index of the first element that the matcher accepts, scanning from 0.
        if (EmptyUtils.isEmpty(collection)) return -1;

        for (int i = 0; i < collection.size(); i++) {
            if (matcher.match(collection.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 查找索引
     */
    public static <T> int indexOfArray(@Nullable T[] collection, @NonNull T item) {
        if (EmptyUtils.isEmpty(collection)) return -1;

        for (int i = 0; i < collection.length; i++) {
            if (item.equals(collection[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 查找索引
     */
    public static <T, D> int indexOfArrayMatch(@Nullable T[] collection, @NonNull Matcher2<T> matcher) {
        if (EmptyUtils.isEmpty(collection)) return -1;

        for (int i = 0; i < collection.length; i++) {
            if (matcher.match(collection[i])) {
                return i;
            }
        }
        return -1;
    }

    public interface Matcher2<D> {
        boolean match(D item);
    }
}
