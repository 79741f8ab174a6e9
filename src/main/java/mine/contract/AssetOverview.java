/*
 * Declares the view and presenter contract for an asset summary screen. The presenter loads the
 * asset and the VIP status through separate calls. It applies a VIP choice with a month count, an
 * auto-deduction flag and a coupon code, or applies a coupon code alone. The view receives a
 * double balance, the asset bean and the VIP bean.
 */
package mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.mine.bean.VIPInfoBean;

public interface AssetOverview {

    interface AssetOverviewView extends MvpContract.MvpView {

        void showBalance(double assetGold);

        void showAsset(MineAssetBean bean);

        void showVipStatus(VIPInfoBean bean);
    }

    abstract class AssetOverviewPresenter extends BasePresenter<AssetOverviewView> {

        public abstract void loadAsset();

        public abstract void loadVipStatus();

        public abstract void applyVip(VIPInfoBean vip,
                                      int chosenMonth,
                                      boolean shouldAutoDeduction,
                                      String couponCode);

        public abstract void applyCoupon(String couponCode);
    }
}
