/*
 * Pairs one data value with an optional ItemProvider. The one-argument constructor and of() leave
 * provider null. Both fields can be replaced through the setters.
 */
package com.quanevan.qingshuo.widget.recycler.adapter;

public class DataItem<T> {

    public T data;
    public ItemProvider<T> provider = null;

    public DataItem(T data) {
        this.data = data;
    }

    public DataItem(T data, ItemProvider<T> provider) {
        this.data = data;
        this.provider = provider;
    }

    public static <T> DataItem<T> of(T data) {
        return new DataItem<>(data);
    }

    public static <T> DataItem<T> ofWithProvider(T data, ItemProvider<T> provider) {
        return new DataItem<>(data, provider);
    }

    public T getData() {
        return data;
    }

    public ItemProvider<T> getProvider() {
        return provider;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setProvider(ItemProvider<T> provider) {
        this.provider = provider;
    }
}
