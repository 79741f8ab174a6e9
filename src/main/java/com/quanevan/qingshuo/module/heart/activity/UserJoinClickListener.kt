/*
 * Handles the join dialog for the heart live house: coupon selection and the protocol link open
 * other screens. Joining stores the chosen user info and coupon time, works out the price and
 * sends it for order validation, whose result goes to EnterOnClickPourCallback.
 */
package com.quanevan.qingshuo.module.heart.activity

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.heart.bean.HeartRandomUerInfoBean
import com.quanevan.qingshuo.module.heart.dialog.HeartPourJoinDialog
import com.quanevan.qingshuo.module.pour.activity.SelectedCouponActivity
import com.quanevan.qingshuo.ui.activity.WebActivity
import com.quanevan.qingshuo.utils.FormatUtils
import com.quanevan.qingshuo.App

class UserJoinClickListener(val activity: HeartPourLiveHouseActivity) : HeartPourJoinDialog.JoinListener {
    override fun onCouponSelected(couponId: String) {
        SelectedCouponActivity.launchForHeart(activity, couponId, true)
    }

    override fun onProtocolClick() {
        WebActivity.startSelf(activity, true, "心窝倾诉协议", activity.context.getString(R.string.web_pour_protocol))
    }

    override fun onJoin(couponId: String, extraCouponTime: Int, userInfo: HeartRandomUerInfoBean) {
        // Stored on the activity because JoinStatusCallback later reads userRandomInfo with !!.
        activity.userRandomInfo = userInfo
        activity.couponTime = extraCouponTime
        val price: String
        if (App.user.isVip) {
            // discount is in tenths, e.g. price 100 with discount 8 gives 100 * 0.8 = 80.0 before
            // formatting.
            price = FormatUtils.formatKeepOne(activity.heartPourInfo.price * (App.user.discount / 10.0))
        } else {
            price = activity.heartPourInfo.price.toString()
        }
        activity.mPresenter.sendPourOutOrderValid(price, couponId, activity.heartPourInfo.id.toString(), activity.heartPourInfo.mentorUserId.toString(), EnterOnClickPourCallback(this,price,couponId,userInfo))
    }
}
