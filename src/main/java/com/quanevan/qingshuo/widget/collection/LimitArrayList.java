/*
 * Every add overload first inserts through ArrayList and then calls recycle, which trims the front
 * of the list until its size is at most limit and tells an optional listener how many elements
 * were dropped.
 */
package com.quanevan.qingshuo.widget.collection;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 固定元素个数
 * 超出上限时自动移除最前面的旧数据
 * ...只保留最近限制的数据数量
 */
public class LimitArrayList<E> extends ArrayList<E> {
    private OnRecycleListener listener;
    /**
     * Defaults to 256; setLimit stores the new value but nothing is trimmed until the next add
     * call.
     */
    private int limit = 256;

    /**
     * 设置上限
     * @param limit
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean add(E value) {
        boolean result = super.add(value);
        recycle();
        return result;
    }

    @Override
    public void add(int index, E element) {
        super.add(index, element);
        recycle();
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        boolean result = super.addAll(collection);
        recycle();
        return result;
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> collection) {
        boolean result = super.addAll(index, collection);
        recycle();
        return result;
    }

    private synchronized void recycle() {
        // Example: limit 3 and an addAll that leaves 5 elements gives residue 2, so indices 0 and
        // 1 are removed and the listener receives 2; a zero or negative residue removes nothing.
        int residue = size() - limit;
        if (residue > 0) {
            // Clearing the subList view removes the range from this list in one step; with a full
            // list, an element inserted at index 0 is itself among those removed.
            subList(0, residue).clear();
            if (listener != null) listener.onChange(residue);
        }
    }

    public interface OnRecycleListener {
        void onChange(int number);
    }

    public void setOnRecycleListener(OnRecycleListener listener) {
        this.listener = listener;
    }
}
