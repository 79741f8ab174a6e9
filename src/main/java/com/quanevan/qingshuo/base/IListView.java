package com.quanevan.qingshuo.base;

import java.util.List;

/**
 * View of a paged list: a refresh replaces the items, a load appends the next page. Screens name
 * the callbacks in two ways (onLoadSuccess/onLoadMoreSuccess, ...); both are here.
 */
public interface IListView<T> extends MvpContract.MvpView {

    default void startRefresh() {
    }

    default void showLoading() {
    }

    default void onRefreshSuccess(List<T> data) {
    }

    default void onRefreshFailure(Throwable e) {
    }

    default void onRefreshFailed(Throwable e) {
    }

    default void onLoadSuccess(List<T> data) {
    }

    default void onLoadMoreSuccess(List<T> data) {
    }

    default void onLoadFailure(Throwable e) {
    }

    default void onLoadMoreFailed(Throwable e) {
    }

    default void onLoadComplete() {
    }
}
