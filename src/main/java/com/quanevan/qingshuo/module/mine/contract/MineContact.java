/*
 * Declares a view and presenter for the mine module summary: three argument-free presenter
 * requests, and view callbacks for a dynamic count, a fans count and a VIPInfoBean.
 */
package com.quanevan.qingshuo.module.mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.mine.bean.VIPInfoBean;

public interface MineContact {

    public static abstract class Presenter extends BasePresenter<View> {
        public abstract void getDynamicNumber();

        public abstract void getFansInfo();

        public abstract void getVIPInfo();
    }

    public interface View extends Contract.IView {
        void loadDynamic(int count);

        void loadFans(int count);

        void loadVip(VIPInfoBean vipInfoBean);
    }
}
