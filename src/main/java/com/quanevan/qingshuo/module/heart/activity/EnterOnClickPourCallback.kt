/*
 * Acts on the order-validation result from a join click. A valid order with no message goes on to
 * place the order, and any other result hides the loading dialog and shows a popup built from the
 * result.
 */
package com.quanevan.qingshuo.module.heart.activity

import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.module.heart.bean.HeartRandomUerInfoBean
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean

internal class EnterOnClickPourCallback(val listener: UserJoinClickListener,val price: String,val couponId: String, val userInfo: HeartRandomUerInfoBean) : Callback<ValidPourBean> {
    override fun call(t: ValidPourBean) {
        if (t.isOrder) {
            // An order flagged valid but carrying a non-empty msg is still treated as blocked and
            // shown as a popup.
            if (t.msg != null && t.msg != "") {
                listener.activity.dismissLoadingDialog()
                listener.activity.loadPop(t)
            } else {
                // On this path the loading dialog stays visible within this method.
                listener.activity.mPresenter.sendPourOutOrder(price, couponId, listener.activity.heartPourInfo.mentorUserId.toString(), listener.activity.heartPourInfo.id.toString(), userInfo.id)
            }
        } else {
            listener.activity.dismissLoadingDialog()
            listener.activity.loadPop(t)
        }
    }
}
