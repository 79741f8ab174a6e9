/*
 * Defines a view and an abstract presenter for binding a bank card, with the presenter tied to
 * this View through the BasePresenter type parameter.
 */
package com.quanevan.qingshuo.module.mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

public interface BindBankcardContract {
    interface View extends Contract.IView {
        void onBindSuccess();

        void onSearchBankcard(String bankName);

        void startCountCode();
    }

    public static abstract class Presenter extends BasePresenter<View> {

        /**
         * All five inputs, the code included, arrive as plain Strings, and no format rule is
         * declared here.
         */
        public abstract void bind(String realName, String idCardNo, String bankcardNo, String phone, String code);

        public abstract void getCode(String phone);

        public abstract void searchBankcard(String bankcardNo);
    }
}
