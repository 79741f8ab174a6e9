package com.quanevan.qingshuo.ui.live.adapter;

import com.quanevan.qingshuo.base.BasePresenter;

/**
 * Item presenter of the manager search results, attached to the screen that hosts the list.
 */
public class SearchPresenter extends BasePresenter<SearchPresenter.SearchView> {

    public interface SearchView {
    }
}
