/*
 * Turns an element into a string key; UniqueArrayList treats two elements as duplicates when their
 * keys are equal.
 */
package com.quanevan.qingshuo.widget.collection;

/**
 * 用于标记唯一值
 */
public interface IUnique<E> {
    String getUnique(E e);
}
