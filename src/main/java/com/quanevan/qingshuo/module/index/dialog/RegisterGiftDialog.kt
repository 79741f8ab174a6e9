/*
 * Shows coupons fetched from the server and lets a logged-in user claim all of them in one
 * request. initViews sets up the list and starts loadCoupons, which stores the coupon list that
 * claimCoupon later reads. Both the get button and the adapter's use event go through claimCoupon.
 * It joins every coupon id, remembers the counts for types 1 and 3, and hands them to
 * submitCoupons. The server reply passes through CouponSubmitSubscriber to CouponClaimCallback,
 * which picks the next screen by claim type. Users who are not logged in are sent to login
 * instead.
 */
package com.quanevan.qingshuo.module.index.dialog

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.heart.activity.HeartMainActivity
import com.quanevan.qingshuo.module.pour.activity.PublishPourActivity
import com.quanevan.qingshuo.module.pour.bean.CouponItem
import com.quanevan.qingshuo.ui.activity.CouponWebActivity
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter

import decoration.RecyclerUtils

import app.ui.BaseDialog
import app.ui.ResultCallback
import pour.adapters.CouponAdapter
import app.analytics.EventPoster
import app.network.transform.IoMainTransformer
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.util.ActivityNavigator

import toast.ToastUtils

import java.util.HashMap

/**
 * 注册礼包对话框
 */
class RegisterGiftDialog(
        context: Activity
) : BaseDialog(context), CouponAdapter.OnCouponUseListener {
    private lateinit var adapter: RecyclerAdapter<CouponItem>
    /**
     * Null until loadCoupons succeeds. While it is null, claimCoupon returns without sending a
     * request.
     */
    private var coupons: List<CouponItem>? = null
    /**
     * Set in the init block from the constructor's Activity. CouponClaimCallback uses it to launch
     * the follow-up screens.
     */
    private var activity: Activity
    /**
     * Told about a claim only after the server accepts the submission.
     */
    private var listener: OnGiftClaimedListener? = null
    private lateinit var strategy: CouponAdapter

    override fun getLayoutId(): Int {
        return R.layout.dialog_register_gift
    }

    override fun onUse(bean: CouponItem) {
        // Submits every loaded coupon, not just this one. The coupon's type only chooses the
        // screen shown afterwards.
        claimCoupon(bean.type)
    }

    override fun initViews() {
        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        strategy = CouponAdapter()
        strategy.setListener(this)
        adapter = RecyclerAdapter.Builder<CouponItem>().build()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        loadCoupons()
    }

    @OnClick(R.id.view_del, R.id.view_get)
    fun onClick(v: View) {
        when (v.id) {
            R.id.view_del -> dismiss()
            // Type 0 makes a successful claim open the coupon description web page.
            R.id.view_get -> claimCoupon(0)
        }
    }

    /**
     * The type argument never filters which coupons are sent; it is passed through to decide what
     * happens after success.
     */
    fun claimCoupon(type: Int) {
        if (App.isLoggedIn()) {
            val couponIds = StringBuilder()
            var pourCouponCount = 0
            var heartCouponCount = 0

            // If the list is not loaded, the method ends here with no request and the dialog still
            // open.
            for (couponItem in coupons ?: return) {
                // Each id gets a trailing comma, so ids 5 and 7 become "5,7,". An empty list still
                // submits an empty string.
                couponIds.append(couponItem.id).append(",")
                when {
                    // If several coupons share a type, the count of the last one in the list is
                    // kept.
                    couponItem.type == 1 -> pourCouponCount = couponItem.count
                    couponItem.type == 3 -> heartCouponCount = couponItem.count
                    else -> {}
                }
            }

            val ids = couponIds.toString()
            val callback = CouponClaimCallback(type, this, pourCouponCount, heartCouponCount)
            submitCoupons(ids, callback)
        } else {
            LoginActivity.launchFromContext(context)
            dismiss()
        }
    }

    fun loadCoupons() {
        val hashMap = HashMap<String, Any>()
        ApiManager.getVideoService().getCouponInfoList(hashMap, App.token, App.headToken,
            App.deviceId)
            .compose(IoMainTransformer())
            .subscribe(object : HttpCallbackCompat<List<CouponItem>>() {
                public override fun onFinish() {}

                public override fun onSuccess(listData: List<CouponItem>, msg: String) {
                    coupons = listData
                    // Stores the list before refreshing, so claims made after this point see the
                    // same coupons that are displayed.
                    RecyclerUtils.refreshData(listData, strategy, adapter)
                }

                public override fun onFailure(obj: Throwable?, msg: String?) {
                    ToastUtils.getInstance().show(msg)
                }
            })
    }

    fun submitCoupons(couponIds: String, callback: ResultCallback<Boolean>) {
        val params = HashMap<String, Any>()
        params["couponIds"] = couponIds
        ApiManager.getVideoService().receiveCoupon(params, App.token, App.headToken, App.deviceId)
                .compose(IoMainTransformer())
                .subscribe(CouponSubmitSubscriber(callback, this))
    }

    fun setListener(callback: OnGiftClaimedListener?) {
        listener = callback
    }

    private class CouponClaimCallback(private val claimType: Int, private val dialog: RegisterGiftDialog, private val pourCount: Int, private val heartCount: Int) :
            ResultCallback<Boolean> {

        override fun onResult(success: Boolean) {
            if (success) {
                ToastUtils.getInstance().show("优惠券领取成功~")
                EventPoster.postTag("get_coupon_end")

                // With counts 2 and 1, type 0 opens the page URL with
                // "?pourCoupon=2&heartCoupon=1" appended. Type 1 opens pour publishing, and any
                // other type, including 3, opens the heart screen.
                if (claimType == 0) {
                    val url = "${dialog.context.getString(R.string.web_coupon_desc)}?pourCoupon=${pourCount}&heartCoupon=${heartCount}"
                    CouponWebActivity.start8(dialog.context, "", url)
                } else if (claimType == 1) {
                    PublishPourActivity.start(dialog.activity, false)
                } else {
                    ActivityNavigator.openActivityFromRight(dialog.activity, HeartMainActivity::class.java, true)
                }
                // The dialog closes only on success. A false result leaves it open.
                dialog.dismiss()
            }
        }
    }

    private class CouponSubmitSubscriber(private val callback: ResultCallback<Boolean>, private val dialog: RegisterGiftDialog) : HttpCallbackCompat<Any>() {
        public override fun onFinish() {}

        public override fun onSuccess(data: Any?, msg: String) {
            // The callback runs before the listener, so navigation and dismissal happen before
            // onGiftClaimed is called.
            callback.onResult(true)
            val listener = dialog.listener
            listener?.onGiftClaimed()
        }

        public override fun onFailure(obj: Throwable, msg: String) {
            ToastUtils.getInstance().show(msg)
            // Every failure shows its message, but only this exact text reports false. The
            // callback does nothing for false.
            if (msg == "您已经领取该优惠券") {
                callback.onResult(false)
            }
        }
    }

    interface OnGiftClaimedListener {
        fun onGiftClaimed()
    }

    init {
        activity = context
    }
}
