/*
 * The view adds nothing to Contract.IView. The presenter's one method looks up data for a user id
 * and answers through a Callback with a Pair of String and Integer rather than a return value.
 */
package com.quanevan.qingshuo.module.chat.contract;

import androidx.core.util.Pair;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.Contract;

public interface FaceCustomChatFragmentContract {
    interface View extends Contract.IView {
    }

    public abstract class Presenter extends BasePresenter<View> {
        public abstract void getUserData(String userId, Callback<Pair<String, Integer>> callback);
    }
}
