/*
 * View side of the anchor application, told once a submission succeeds.
 */
package com.quanevan.qingshuo.ui.live.contract;

import com.quanevan.qingshuo.base.Contract;

public interface ApplyAnchorContract {

    interface ApplyAnchorView extends Contract.IView {

        void showApplySuccess();
    }
}
