/*
 * States a load-more footer can show; LoadMoreLayout implements each one.
 */
package com.quanevan.qingshuo.widget.recycler.adapter;

public interface LoadMoreStatus {
    void onDismiss();

    void showLoadedAll();

    void showNetworkError();

    void showLoading();
}
