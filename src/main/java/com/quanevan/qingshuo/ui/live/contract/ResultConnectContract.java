/*
 * View that shows the users who took part in a live connection.
 */
package com.quanevan.qingshuo.ui.live.contract;

import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.bean.LiveResultConnectBean;

import java.util.List;

public interface ResultConnectContract {

    interface View extends Contract.IView {

        void showConnects(List<LiveResultConnectBean> list);
    }
}
