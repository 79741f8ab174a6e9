/*
 * Same shape as the image repository contract but with no argument: initData on the presenter, and
 * showData with a LiveLabelBean list on the view.
 */
package com.quanevan.qingshuo.module.live.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.live.bean.LiveLabelBean;

import java.util.List;

public interface LiveLabelContract {
    interface View extends Contract.IView {

        void showData(List<LiveLabelBean> data);

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void initData();

    }
}
