package com.quanevan.qingshuo.base;

import java.util.List;

/**
 * View and paged presenter types of the app.* screens.
 */
public interface MvpContract {

    interface MvpView extends Contract.IView {
    }

    /** View of a list that a {@link BasePresenter} below pages through. */
    interface PageView extends MvpView {

        default void onRefreshSuccess(List<?> data) {
        }

        default void onRefreshFailure(Throwable e) {
        }

        default void onLoadMoreSuccess(List<?> data) {
        }

        default void onLoadMoreFailure(Throwable e) {
        }
    }

    /** Pages through a list; page is the next page to request, from 1. */
    abstract class BasePresenter extends com.quanevan.qingshuo.base.BasePresenter<PageView> {

        public int page = 1;

        public abstract void refresh();

        public abstract void loadNextPage();
    }
}
