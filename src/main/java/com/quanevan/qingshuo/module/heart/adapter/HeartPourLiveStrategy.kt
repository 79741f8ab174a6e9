/*
 * Binds chat rows of a live session: either a join notice, or a message row with avatar, nickname,
 * VIP badge, emoji-rendered content and a role icon. onBindViewHolder picks the row kind from
 * userStatus and passes message rows to loadMessage. Taps on the controller text and on the avatar
 * go to a RechargeOnClickListener registered through setRechargeOnClickListener; while none is
 * set, both taps do nothing.
 */
package com.quanevan.qingshuo.module.heart.adapter

import android.view.View
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.helper.EmojiHelper
import com.quanevan.qingshuo.module.heart.bean.HeartPourLiveMessageBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class HeartPourLiveStrategy : Strategy<HeartPourLiveMessageBean>() {
    private var recharge: RechargeOnClickListener? = null

    override fun layoutId(): Int {
        return R.layout.item_heart_pour_live
    }

    override fun onBindViewHolder(holder: FasterHolder, data: HeartPourLiveMessageBean) {
        // userStatus 5 marks a join notice: tv_user_join is shown with the nickname, and the
        // message container is hidden.
        if (data.userStatus == 5) {
            holder.setVisibility(R.id.tv_user_join, View.VISIBLE)
                    .setVisibility(R.id.fl_message_container, View.GONE)
                    .setText(R.id.tv_user_join, data.userNickName)
        } else {
            holder.setVisibility(R.id.tv_user_join, View.GONE)
                    .setVisibility(R.id.fl_message_container, View.VISIBLE)
            loadMessage(holder, data)
        }
    }

    private fun loadMessage(holder: FasterHolder, data: HeartPourLiveMessageBean) {
        // A userId of -1 uses a bundled avatar drawable instead of loading userHeader.
        if (data.userId == -1L) {
            holder.setImage(R.id.image_avatar, R.drawable.icon_heart_baby_help)
        } else {
            holder.setImage(R.id.image_avatar, data.userHeader)
        }

        // Status 2 or 3 marks the content as selected, but only status 3 also shows tv_controller,
        // whose tap goes to rechargeOnClick.
        holder.setText(R.id.tv_nick, data.userNickName)
                .setVisibile(R.id.img_member, if (data.isVip) View.VISIBLE else View.GONE)
                .setText(R.id.tv_content, EmojiHelper.getInstance().replaceToEmoji(holder.context, data.content))
                .setSelected(R.id.tv_content, data.status == 3 || data.status == 2)
                .setVisibile(R.id.tv_controller, if (data.status == 3) View.VISIBLE else View.GONE)
                .setOnClickListener(R.id.tv_controller, View.OnClickListener {
                    if (recharge != null) {
                        recharge!!.rechargeOnClick(data)
                    }
                })
                .setOnClickListener(R.id.image_avatar, View.OnClickListener {
                    if (recharge == null) {
                        return@OnClickListener
                    }
                    // Tapping one's own avatar does nothing
                    if (App.user.id != null && App.user.id == data.userId) {
                        return@OnClickListener
                    }
                    recharge!!.headOnClick(data)
                })

        // The icon is made visible first so that a recycled row hidden by the else branch shows
        // again. userStatus 4 shows the user icon, 2 shows the mentor icon, and any other value
        // hides it.
        holder.setVisibile(R.id.img_user_object, View.VISIBLE)
        when (data.userStatus) {
            4 -> holder.setImage(R.id.img_user_object, R.drawable.icon_heart_live_item_user)
            2 -> holder.setImage(R.id.img_user_object, R.drawable.icon_heart_live_item_mentor)
            else -> holder.setVisibile(R.id.img_user_object, View.GONE)
        }


    }

    /**
     * Only the first listener is kept; later calls are ignored once one is set.
     */
    fun setRechargeOnClickListener(onclick: RechargeOnClickListener) {
        if (recharge == null) {
            recharge = onclick
        }
    }


    interface RechargeOnClickListener {
        // 充值
        fun rechargeOnClick(data: HeartPourLiveMessageBean)

        // 头像
        fun headOnClick(data: HeartPourLiveMessageBean)
    }

}
