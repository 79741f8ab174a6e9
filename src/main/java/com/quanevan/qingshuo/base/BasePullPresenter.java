package com.quanevan.qingshuo.base;

/**
 * Pull-to-refresh paging: pullToRefresh reloads from page 1, pullToLoad asks for page mIndex.
 */
public class BasePullPresenter<V extends IListView> extends BasePresenter<V> {

    public int mIndex = 1;

    public void pullToRefresh() {
    }

    public void pullToLoad() {
    }
}
