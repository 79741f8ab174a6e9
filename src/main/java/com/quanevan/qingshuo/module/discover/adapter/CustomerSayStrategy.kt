/*
 * Binds one customer review row in a recycler list. The strategy supplies the row layout and fills
 * in the reviewer's masked nickname, the time relative to now, the review text, the mentor's name
 * and photo, and the good-review count. Taps on the row container are passed to a listener as the
 * mentor's user id, so a listener should be set before rows can be tapped.
 */
package com.quanevan.qingshuo.module.discover.adapter

import android.view.View

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.index.bean.CustomerSayBean
import com.quanevan.qingshuo.utils.FormatUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class CustomerSayStrategy : Strategy<CustomerSayBean>() {
    /**
     * Holds whichever listener was assigned first; see setCustomerSayOnClickListener.
     */
    private var onClickListener: CustomerSayOnClickListener? = null
    override fun layoutId(): Int {
        return R.layout.item_custmer_say
    }

    /**
     * A one-character name shows that character twice, e.g. "A" becomes "A**A"; an empty nickname
     * shows just "**".
     */
    override fun onBindViewHolder(holder: FasterHolder, data: CustomerSayBean) {
        // Masks the customer's nickname, keeping only its first and last characters
        holder.setText(R.id.tv_user_name, "来自客户 " + data.nickname.orEmpty().take(1) + "**" + data.nickname.orEmpty().takeLast(1) + " 的评价：")
                .setText(R.id.tv_time, FormatUtils.getTimeSpanByNow(data.createdAt))
                .setText(R.id.content, data.getEvaluationContent())
                .setText(R.id.tv_mentor_name, data.mentor.realName)
                .setText(R.id.tv_total_count, "累计" + data.goodNumber + "条好评")
                .setImage(R.id.iv_mentor_icon, data.mentor.photoUrl)
                .setOnClickListener(R.id.ll_container, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The numeric userId is turned into a String for the listener. The !!
                        // throws if no listener was set before the tap.
                        onClickListener!!.imageOnClick(data.getMentor().userId.toString())
                    }
                })
    }

    /**
     * Receives the tapped review's mentor user id as text.
     */
    interface CustomerSayOnClickListener {
        fun imageOnClick(mentorUserId: String)
    }

    fun setCustomerSayOnClickListener(onClick: CustomerSayOnClickListener?) {
        // Only the first assignment sticks. Setting A and then B keeps A, while passing null when
        // nothing is set leaves the listener unset.
        if (onClickListener == null) {
            onClickListener = onClick
        }
    }
}
