/*
 * View for the predict detail screen; it adds nothing to Contract.IView.
 */
package com.quanevan.qingshuo.ui.live.contract;

import com.quanevan.qingshuo.base.Contract;

public interface PredictDetailContract {

    interface View extends Contract.IView {
    }
}
