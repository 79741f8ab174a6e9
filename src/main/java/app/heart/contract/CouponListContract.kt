/*
 * Declares two presenter shapes for one coupon list view. One is a paged presenter whose
 * loadCoupons takes no arguments. The other is a plain presenter whose loadCoupons filters by used
 * state and an Int type.
 */
package app.heart.contract

import app.ui.BasePagedPresenter
import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.ListView
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean
import com.quanevan.qingshuo.module.pour.bean.CouponItem

interface CouponListContract {
    interface CouponListView : ListView<HeartPourBean> {
        fun showCoupons(coupons: List<CouponItem>?)
    }

    abstract class CouponListPresenter : BasePagedPresenter<CouponListView>() {
        abstract fun loadCoupons()
    }

    abstract class Presenter : BasePresenter<CouponListView>() {
        abstract fun loadCoupons(hasUsed: Boolean, type: Int)
    }

}
