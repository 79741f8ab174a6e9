/*
 * Declares the publish-pour screen. The presenter loads coupons, coupon records, expertise
 * categories, mentor banners and prices, publishes a pour from gender, price, id and course, and
 * checks validity. Results reach the view through its show and on methods.
 */
package contract;

import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.index.bean.AreasExpertiseStrategyBean;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;
import com.quanevan.qingshuo.module.pour.bean.PourMentorBannerBean;
import com.quanevan.qingshuo.module.pour.bean.PourtPrice;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;

import java.util.List;

import app.ui.ResultCallback;

public interface PublishPourContract {

    interface View extends MvpContract.MvpView {
        /**
         * Every view method has an empty default, so a screen overrides only the results it shows,
         * and any result it does not override is dropped without notice.
         */
        default void showCoupons(List<CouponItem> coupons) {
        }

        default void showCouponRecords(List<CouponItem> coupons) {
        }

        default void showCategories(List<AreasExpertiseStrategyBean> categories) {
        }

        default void showMentorBanners(List<PourMentorBannerBean> mentors) {
        }

        default void showPourPrices(List<PourtPrice> prices) {
        }

        default void onPublishDetails(PublishPourDetailsBean details) {
        }

        default void onRequestFailed(String msg) {
        }
    }

    /**
     * PourView adds nothing of its own, but the presenter is typed to it, so an attached view must
     * implement PourView rather than View alone.
     */
    interface PourView extends View {
    }

    abstract class BasePresenter extends com.quanevan.qingshuo.base.BasePresenter<PourView> {
        public abstract void loadCoupons();

        public abstract void loadCouponRecords();

        public abstract void loadAreasExpertise();

        public abstract void loadMentorBanners();

        public abstract void loadPourPrices();

        public abstract void publishPour(int gender, String price, String id, String course);

        /**
         * Unlike the other loads, the validity result comes back through the given callback, not
         * through the view.
         */
        public abstract void checkValidPour(String price, String id, ResultCallback<ValidPourBean> callback);
    }
}
