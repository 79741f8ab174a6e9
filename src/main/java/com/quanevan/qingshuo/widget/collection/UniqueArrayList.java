/*
 * Keeps each element's IUnique key distinct on insertion: the single-element adds go through
 * add(int, E), which scans the current elements for a matching key, and the bulk adds go through
 * addAll(int, Collection), which collects keys once and inserts only unseen ones. With a null
 * iUnique, every overload behaves like a plain ArrayList.
 */
package com.quanevan.qingshuo.widget.collection;

import androidx.annotation.NonNull;

import app.util.EmptyUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 数据的唯一性
 * 该集合不允许元素重复
 * 两个不同对象根据iUnique的值来判定是否相等
 */
public class UniqueArrayList<E> extends ArrayList<E> {
    private IUnique<E> iUnique;

    public UniqueArrayList(int initSize, IUnique<E> iUnique) {
        super(initSize);
        this.iUnique = iUnique;
    }

    public UniqueArrayList(IUnique<E> iUnique) {
        super();
        this.iUnique = iUnique;
    }

    public UniqueArrayList(@NonNull Collection<? extends E> c, IUnique<E> iUnique) {
        super(c);
        this.iUnique = iUnique;
    }

    @Override
    public boolean add(E e) {
        add(size(), e);
        return true;
    }

    @Override
    public void add(int index, E element) {
        if (iUnique == null) {
            super.add(index, element);
            return;
        }
        // Linear scan, so each insert costs one getUnique call per existing element plus one for
        // the new element; a matching key makes the insert a silent no-op.
        for (E value : this) {
            if (iUnique.getUnique(value).equals(iUnique.getUnique(element))) return;
        }
        super.add(index, element);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        return addAll(size(), c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        // A null or empty collection returns false before any key is computed.
        if (EmptyUtils.isEmpty(c)) return false;

        if (iUnique == null) return super.addAll(index, c);

        int oldSize = size();
        // Starts with the keys already in the list, and each accepted key is appended, so
        // duplicates inside c are filtered too: list [a] with c = [b, a, b] inserts only b and
        // returns true.
        List<String> uniques = new ArrayList<>(size());
        for (E value : this) {
            uniques.add(iUnique.getUnique(value));
        }

        for (E value : c) {
            String unique = iUnique.getUnique(value);
            if (!uniques.contains(unique)) {
                uniques.add(unique);
                // Advancing index keeps accepted elements in their order from c; each insert still
                // runs the overridden single add and its key scan.
                add(index++, value);
            }
        }
        return size() != oldSize;
    }
}
