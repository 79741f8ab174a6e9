/*
 * Maps one data item to the Strategy that displays it.
 */
package com.quanevan.qingshuo.widget.recycler.adapter;

/**
 * 多种形态转换接口
 */
public interface MultiType<Data> {

    Strategy<Data> bind(Data data);

}
