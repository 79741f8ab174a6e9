/*
 * Callbacks for a row tap and a row's delete action, each given that row's item.
 */
package com.quanevan.qingshuo.module.media.adapter;

public interface OnMediaClickFunctionListener<T> {

    void onItemClick(T item);

    void onDeleteClick(T item);
}
