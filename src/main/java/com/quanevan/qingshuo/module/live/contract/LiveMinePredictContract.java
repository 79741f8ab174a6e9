/*
 * The view's showData list is marked @Nullable, so it has to handle null as well as an empty list.
 * deleteLivePredict takes an announcement id, while the view's onDeleteLivePredict takes a list
 * position, so the id and the position are passed separately.
 */
package com.quanevan.qingshuo.module.live.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.live.bean.LiveMinePredictBean;

import java.util.List;

public interface LiveMinePredictContract {
    interface View extends Contract.IView {

        void showData(@Nullable List<LiveMinePredictBean> data);

        void onDeleteLivePredict(int position);

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void initData();

        public abstract void deleteLivePredict(int announcementId);

    }
}
