/*
 * Pairs the anchor detail presenter with a view that declares no methods beyond Contract.IView;
 * following is the only presenter action.
 */
package com.quanevan.qingshuo.module.media.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

/**
 * 广播主播详情Contract
 */

public interface AnchorDetailH5Contract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void switchFollow(long anchorId, boolean follow);

    }

    interface View extends Contract.IView {


    }
}
