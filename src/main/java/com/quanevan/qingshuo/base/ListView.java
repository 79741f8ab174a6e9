package com.quanevan.qingshuo.base;

/**
 * View of a list loaded by an app.ui.BasePagedPresenter.
 */
public interface ListView<T> extends IListView<T> {
}
