/*
 * A presenter loads LiveImageRepositoryBean entries for a given int image type through initData,
 * and the view receives the list through showData.
 */
package com.quanevan.qingshuo.module.live.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.live.bean.LiveImageRepositoryBean;

import java.util.List;

public interface LiveImageRepositoryContract {
    interface View extends Contract.IView {

        void showData(List<LiveImageRepositoryBean> data);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void initData(int imageType);

    }
}
