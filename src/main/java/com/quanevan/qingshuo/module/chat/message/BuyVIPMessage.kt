/*
 * Renders a VIP-purchase offer in a chat bubble and, when tapped, opens a web page for buying VIP.
 * bindHolder hides the centred bubble. It then fills either the self bubble or the other-side
 * bubble, chosen by isSelf, with a new VIPBuyMessageContainer built from the bean. onClick fetches
 * the sender's profile through the IM SDK. When the profile arrives, it builds a query string from
 * the coupon, the discount, the sender's avatar and nickname, and the app tokens, then starts
 * VIPWebActivity with that URL.
 */
package com.quanevan.qingshuo.module.chat.message

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.util.DensityUtil as DimenUtils
import app.util.EditTextUtils
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.chat.bean.BuyVipMessageBean
import com.quanevan.qingshuo.module.chat.view.ElseBubbleLayout
import com.quanevan.qingshuo.module.chat.view.OnlyBubbleLayout
import com.quanevan.qingshuo.module.chat.view.SelfBubbleLayout
import com.quanevan.qingshuo.module.chat.view.VIPBuyMessageContainer
import com.quanevan.qingshuo.module.mine.activity.VIPWebActivity
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

class BuyVIPMessage(timMessage: V2TIMMessage, vipInfo: BuyVipMessageBean) : UIMessage(timMessage) {
    /**
     * The bean is handed to the container on each bind, and onClick reads it again for couponId
     * and discountMoney.
     */
    private val buyVipMessageBean: BuyVipMessageBean = vipInfo
    private var message: V2TIMMessage
    /**
     * The container's fixed width is 243 dp, converted to pixels once for each message object; its
     * height wraps the content.
     */
    private val WIDTH = DimenUtils.dpToPx(243f)
    /**
     * Each bind removes the bubble's children before adding a new container, so a recycled holder
     * never keeps the previous message's content.
     */
    override fun bindHolder(holder: BaseViewHolder) {
        (holder.getView<View>(R.id.only_bubble) as OnlyBubbleLayout).visibility = View.GONE
        val container = VIPBuyMessageContainer(holder.getContext())
        val params = RelativeLayout.LayoutParams(WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (isSelf) {
            hideSoundViewSelf(holder)
            (holder.getView<View>(R.id.self_bubble) as SelfBubbleLayout).setBubbleStyleCircle()
            (holder.getView<View>(R.id.self_bubble) as SelfBubbleLayout).removeAllViews()
            container.setData(buyVipMessageBean)
            (holder.getView<View>(R.id.self_bubble) as SelfBubbleLayout).addView(container, params)
        } else {
            hideSoundViewElse(holder)
            (holder.getView<View>(R.id.else_bubble) as ElseBubbleLayout).setBubbleStyleCircle()
            (holder.getView<View>(R.id.else_bubble) as ElseBubbleLayout).removeAllViews()
            container.setData(buyVipMessageBean)
            (holder.getView<View>(R.id.else_bubble) as ElseBubbleLayout).addView(container, params)
        }
    }

    override fun onClick(holder: BaseViewHolder) {
        // If no Activity can be found from the holder's context, the tap does nothing.
        EditTextUtils.findActivity(holder.context)?.let { activity ->


            ArrayList<String>().run {
                add(message.sender)
                // The lookup is asynchronous. The page opens only from onSuccess, and onError
                // leaves the tap without effect.
                V2TIMManager.getInstance().getUsersInfo(this, object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
                    override fun onSuccess(v2TIMFriendInfoResults: List<V2TIMUserFullInfo>) {


                        // Only the first profile is read; the request list holds a single id, the
                        // sender.
                        val V2TIMFriendInfoResult = v2TIMFriendInfoResults[0]


                        // env is "dev" when the base URL points at the test host
                        val str = activity.getString(R.string.web_buy_vip) +
                                "?couponId" + "=" + Uri.encode(buyVipMessageBean.couponId.toString()) + "&discountMoney" + "=" + Uri.encode(buyVipMessageBean.discountMoney.toString()) +
                                "&mentorPhoto" + "=" + Uri.encode(V2TIMFriendInfoResult.faceUrl.toString()) +
                                "&mentorName" + "=" + Uri.encode(V2TIMFriendInfoResult.nickName.toString()) +
                                "&token" + "=" + Uri.encode(App.token.toString()) + "&headToken" + "=" + Uri.encode(App.headToken.toString()) +
                                "&env" + "=" + if ("https://api.chatapp.example/".contains("tapi.chatapp.example")) "dev" else "prod"
                        // An empty string is passed as the second argument, and the built URL is
                        // the third.
                        VIPWebActivity.start(activity, "", str)
                    }

                    override fun onError(code: Int, desc: String) {

                    }
                })
            }
        }
    }

    init {
        message = timMessage
    }
}
