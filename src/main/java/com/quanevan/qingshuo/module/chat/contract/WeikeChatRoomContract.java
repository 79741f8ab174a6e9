/*
 * Links the Weike chat room view and presenter: prepare(archiveCategoryId, archiveId) is answered
 * through onPrepareSuccess with a WeikeChatRoomBean, follow takes an isFollow flag, and getBalance
 * hands back a Double through a Callback.
 */
package com.quanevan.qingshuo.module.chat.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.chat.bean.WeikeChatRoomBean;

/**
 * 微课聊天室
 */
public interface WeikeChatRoomContract {

    interface View extends Contract.IView {

        void onPrepareSuccess(WeikeChatRoomBean data);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void prepare(int archiveCategoryId, long archiveId);

        public abstract void follow(boolean isFollow);

        public abstract void getBalance(Callback<Double> callback);
    }

}
