/*
 * Callbacks a load-more footer receives: show, dismiss, failure, end.
 */
package com.quanevan.qingshuo.widget.recycler.adapter;

public interface ILoadMore {

    void onShow();

    void onDismiss();

    void onFailure();

    void onLoadEnd();

}
