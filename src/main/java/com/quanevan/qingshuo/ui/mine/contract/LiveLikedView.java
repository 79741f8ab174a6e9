/*
 * Unlike the other contracts here, this view extends MvpContract.MvpView. It also declares
 * onLoadMoreRequested, so the view itself receives the call for the next page.
 */
package com.quanevan.qingshuo.ui.mine.contract;

import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.bean.LiveLikedBean;

import java.util.List;

/** The paged list of lives the user liked. */
public interface LiveLikedView extends MvpContract.MvpView {

    void showRefreshing();

    void onLoadSuccess(List<LiveLikedBean> list);

    void onLoadError(Throwable throwable);

    void onLoadMoreRequested();

    void onLoadMoreSuccess(List<LiveLikedBean> list);

    void onLoadMoreError(Throwable throwable);
}
