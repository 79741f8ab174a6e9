/*
 * Declares the view callback that receives a page of browse tips from the presenter.
 */
package com.quanevan.qingshuo.ui.chat.contract;

import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.entry.ChatBrowseTipEntry;

import java.util.List;

public interface ChatBrowseContract {

    interface ChatBrowseView extends Contract.IView {
        void onListLoaded(List<ChatBrowseTipEntry> result);
    }
}
