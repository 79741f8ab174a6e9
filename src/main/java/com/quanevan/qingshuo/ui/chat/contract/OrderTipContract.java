/*
 * Declares the view callback that receives the list of order tips to show.
 */
package com.quanevan.qingshuo.ui.chat.contract;

import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.entry.ChatOrderTipEntry;

import java.util.List;

public interface OrderTipContract {

    interface OrderTipView extends Contract.IView {
        void showOrderTips(List<ChatOrderTipEntry> tips);
    }
}
