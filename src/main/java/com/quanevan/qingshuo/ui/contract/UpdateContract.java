/*
 * Links the update check screen and its presenter: the presenter checks for an update and the view
 * receives the resulting version bean in onCheck.
 */
package com.quanevan.qingshuo.ui.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.bean.SystemVersionBean;

public interface UpdateContract {

    interface View extends Contract.IView {

        void onCheck(SystemVersionBean version);

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void checkUpdate();

    }

}
