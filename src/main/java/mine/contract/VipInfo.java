/*
 * Contract for a VIP screen. The presenter loads the info, loads prices and buys. The view shows
 * the VIPInfoBean and separate int values for price and days.
 */
package mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.mine.bean.VIPInfoBean;

public interface VipInfo {

    interface VipInfoView extends MvpContract.MvpView {

        void showVipInfo(VIPInfoBean bean);

        void showPrice(int price);

        void showDays(int days);
    }

    abstract class VipInfoPresenter extends BasePresenter<VipInfoView> {

        public abstract void loadVipInfo();

        public abstract void loadPrices();

        public abstract void buyVip();
    }
}
