/*
 * Connects a service selection screen to its presenter: getPageData(mentorId) is answered with
 * setPageData carrying a MentorServiceBean, and createOrder, given mentor details plus money,
 * balance and freeze as strings, is answered with createOrderSuccess carrying a CreateOrderBean.
 */
package com.quanevan.qingshuo.module.chat.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.chat.bean.CreateOrderBean;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;

public interface SelectServerContact {

    interface View extends Contract.IView {

        void setPageData(MentorServiceBean data);

        void createOrderSuccess(CreateOrderBean order);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getPageData(String mentorId);

        public abstract void createOrder(String mentorId, String mentorName, String category, String mentorTitle, String money, String balance, String freeze);

    }

}
