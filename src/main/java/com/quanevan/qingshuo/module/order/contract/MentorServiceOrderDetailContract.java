/*
 * Contract for the mentor service order detail screen. The presenter loads an order by its number
 * string and cancels, deletes or confirms completion by numeric id. The view shows the detail
 * bean, a time text with a completion flag, and agreement text.
 */
package com.quanevan.qingshuo.module.order.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;

public interface MentorServiceOrderDetailContract {

    interface View extends Contract.IView {
        void showData(MentorServiceOrderDetailBean bean);

        void updateTime(String time, boolean isComplete);

        void loadAgreement(String agreement);
    }

    public abstract class Presenter extends BasePresenter<View> {

        public abstract void initData(String number);

        public abstract void cancelOrder(long id);

        public abstract void deleteOrder(long id);

        public abstract void confirmServiceComplete(long id, long mentorId);
    }
}
