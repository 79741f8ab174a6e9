package com.quanevan.qingshuo.module.bean;

/**
 * The "detail" payload of the live predict page: the predict's id.
 */
public class LivePredictClickH5Bean {

    private int id;

    public int getId() {
        return id;
    }
}
