/*
 * Defines a presenter for a user chat screen with order and blacklist lookups, blacklist add and
 * remove, each answering through a Callback<Boolean>, and a jump to the other user's info; the
 * View adds nothing.
 */
package com.quanevan.qingshuo.module.chat.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.Contract;

public interface FaceUserChatActivityContract {

    interface View extends Contract.IView {

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void searchInOrder(String opposite, Callback<Boolean> callback);

        public abstract void searchInBlack(String opposite, Callback<Boolean> callback);

        public abstract void addInBlack(String oppoIM, Callback<Boolean> callback);

        public abstract void removeInBlack(String id, Callback<Boolean> callback);

        public abstract void toUserInfo(String opposite);
    }

}
