/*
 * Declares a view and presenter for asset data, where initAsset takes no arguments and the view
 * receives one MineAssetBean through showAsset.
 */
package com.quanevan.qingshuo.module.mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;

public interface MineAssetContract {
    interface View extends Contract.IView {
        void showAsset(MineAssetBean mineAssetBean);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public abstract void initAsset();
    }
}
