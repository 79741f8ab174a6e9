/*
 * Declares a view and presenter for sending feedback: the view's only callback takes a
 * QCloudCredentialBean.
 */
package com.quanevan.qingshuo.module.mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;

import java.util.List;

public interface FeedbackContract {
    interface View extends Contract.IView {
        void loadTencentBean(QCloudCredentialBean bean);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public abstract void getTencentInfo();

        /**
         * Images are passed as Strings, and the View declares no success callback for submit.
         */
        public abstract void submit(List<String> images, int type, String content, String contact);
    }
}
