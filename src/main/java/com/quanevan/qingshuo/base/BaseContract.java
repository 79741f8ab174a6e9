package com.quanevan.qingshuo.base;

/**
 * View type of the app.contract3 screens.
 */
public interface BaseContract {

    interface MvpView extends MvpContract.MvpView {
    }
}
