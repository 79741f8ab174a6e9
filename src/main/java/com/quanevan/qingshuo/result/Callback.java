/*
 * Single-method listener that receives a finished Activity's result as ResultInfo.
 */
package com.quanevan.qingshuo.result;

/**
 * 功能：拿到Activity的返回值
 */
public interface Callback {
    public void onActivityResult(ResultInfo data);
}
