/*
 * View that receives one repository tab's cover images, as loaded by LiveImageRepositoryPresenter.
 */
package com.quanevan.qingshuo.ui.live.contract;

import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.live.bean.LiveImageRepositoryBean;

import java.util.List;

public interface LiveImageRepositoryContract {

    interface View extends Contract.IView {

        void showImages(List<LiveImageRepositoryBean> data);
    }
}
