/*
 * Same shape as AnchorDetailH5Contract: a presenter offering only a follow toggle by long anchor
 * id, and an empty view.
 */
package com.quanevan.qingshuo.module.media.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

/**
 * 广播主播详情Contract
 */

public interface RadioAnchorH5Contract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void switchFollow(long anchorId, boolean follow);

    }

    interface View extends Contract.IView {


    }
}
