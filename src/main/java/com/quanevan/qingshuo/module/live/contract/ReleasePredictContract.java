/*
 * Like the live-prepare contract, confirm takes the cover as a File or as a String, here with a
 * title, content and a long start time. The view's onComplete receives a ReleaseLivePredictBean.
 */
package com.quanevan.qingshuo.module.live.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.live.bean.ReleaseLivePredictBean;

import java.io.File;

public interface ReleasePredictContract {
    interface View extends Contract.IView {

        void onComplete(ReleaseLivePredictBean bean);

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void confirm(File cover, String title, String content, long startTime);

        public abstract void confirm(String cover, String title, String content, long startTime);
    }
}
