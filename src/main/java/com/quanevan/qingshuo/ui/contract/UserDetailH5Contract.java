/*
 * Links the user detail web page screen and its presenter, which toggles following a user by id.
 */
package com.quanevan.qingshuo.ui.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

public interface UserDetailH5Contract {

    interface View extends Contract.IView {}

    abstract class Presenter extends BasePresenter<View> {

        public abstract void switchFollow(long userId, boolean isFollowing);

    }

}
