/*
 * Pairs a view and a presenter for a growth order detail screen. The presenter loads or cancels an
 * order by id and type, and the view receives the loaded bean through showData.
 */
package com.quanevan.qingshuo.module.order.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.order.bean.GrowthOrderDetailBean;

public interface GrowthOrderDetailContract {
    interface View extends Contract.IView {
        void showData(GrowthOrderDetailBean data);
    }

    abstract class Presenter extends BasePresenter<GrowthOrderDetailContract.View> {
        public abstract void initData(long orderId, int orderType);

        public abstract void cancelOrder(long orderId, int orderType);
    }

}
