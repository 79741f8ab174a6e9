/*
 * A presenter loads connect-apply entries for one live room, given by its number, and hands them
 * to the view, which can also be told that a refresh is starting, quietly or not.
 */
package com.quanevan.qingshuo.module.live.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.live.bean.LiveConnectApplyBean;

import java.util.List;

public interface LiveConnectApplyListContract {
    interface View extends Contract.IView {

        void onLoadData(List<LiveConnectApplyBean> data);

        void onStartRefresh(boolean quiet);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void loadData(String liveRoomNo);

    }
}
