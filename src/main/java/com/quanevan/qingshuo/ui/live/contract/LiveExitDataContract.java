/*
 * View of the ended-live screen, notified after following the anchor succeeds.
 */
package com.quanevan.qingshuo.ui.live.contract;

import com.quanevan.qingshuo.base.Contract;

public interface LiveExitDataContract {

    interface View extends Contract.IView {

        void showFollowed();
    }
}
