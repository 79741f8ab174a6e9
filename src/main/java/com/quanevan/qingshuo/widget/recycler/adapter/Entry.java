package com.quanevan.qingshuo.widget.recycler.adapter;

/**
 * One item of a {@link FasterAdapter}: the data and the strategy that binds it.
 */
public class Entry<T> {

    private T data;
    private Strategy<T> strategy;

    public Entry(T data, Strategy<T> strategy) {
        this.data = data;
        this.strategy = strategy;
    }

    public static <T> Entry<T> create(T data, Strategy<T> strategy) {
        return new Entry<>(data, strategy);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Strategy<T> getStrategy() {
        return strategy;
    }

    public void setStrategy(Strategy<T> strategy) {
        this.strategy = strategy;
    }
}
