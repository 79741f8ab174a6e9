package com.quanevan.qingshuo.ui.live.contract;

import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.bean.LiveManagerSearch;
import com.quanevan.qingshuo.module.bean.MineLiveManager;

import java.util.List;

/**
 * The live-room manager screen: the current managers and the users found by a search.
 */
public interface ManagerView {

    interface Listener extends Contract.IView {

        default void showManagers(List<MineLiveManager> list) {
        }

        default void showSearchResult(List<LiveManagerSearch> list) {
        }
    }
}
