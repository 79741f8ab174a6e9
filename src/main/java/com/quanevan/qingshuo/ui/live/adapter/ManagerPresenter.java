package com.quanevan.qingshuo.ui.live.adapter;

import com.quanevan.qingshuo.base.BasePresenter;

/**
 * Item presenter of the current-managers list, attached to the screen that hosts the list.
 */
public class ManagerPresenter extends BasePresenter<ManagerPresenter.ManagerListener> {

    public interface ManagerListener {
    }
}
