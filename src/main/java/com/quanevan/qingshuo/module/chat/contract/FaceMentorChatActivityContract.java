/*
 * Declares an empty View and Presenter, adding nothing to the base Contract.IView and
 * BasePresenter.
 */
package com.quanevan.qingshuo.module.chat.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

public interface FaceMentorChatActivityContract {

    interface View extends Contract.IView {

    }

    abstract class Presenter extends BasePresenter<View> {

    }

}
