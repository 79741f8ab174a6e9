/*
 * confirm is overloaded to take the cover as a File or as a String, each time with a title and a
 * label id. The view's onComplete receives the live room number and a CreateLiveBean.
 */
package com.quanevan.qingshuo.module.live.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.live.bean.CreateLiveBean;

import java.io.File;

public interface PrepareLiveContract {
    interface View extends Contract.IView {

        void onComplete(String liveRoomNo, CreateLiveBean bean);

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void confirm(File cover, String title, int labelId);

        public abstract void confirm(String cover, String title, int labelId);
    }
}
