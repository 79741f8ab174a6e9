/*
 * View that shows the pending connection applications to choose from.
 */
package com.quanevan.qingshuo.ui.live.contract;

import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.bean.LiveApplyConnectBean;

import java.util.List;

public interface SelectConnectContract {

    interface View extends Contract.IView {

        void showApplies(List<LiveApplyConnectBean> list);
    }
}
