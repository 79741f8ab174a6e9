/*
 * Binds one customer review into an item_custmer_say row: the masked reviewer nickname, the
 * relative time, the review text, the mentor's name and photo, and the total good-review count.
 * Tapping the row container reports the mentor's user id as a string. Tapping the chat icon
 * reports the whole bean. Both taps go through the listener stored by
 * setCustomerSayOnClickListener.
 */
package com.quanevan.qingshuo.module.consult.adapter

import android.view.View

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.index.bean.CustomerSayBean
import com.quanevan.qingshuo.utils.FormatUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

/**
 * 顾客说
 */
class CustomerSayStrategy : Strategy<CustomerSayBean>(){

    override fun layoutId(): Int = R.layout.item_custmer_say

    override fun onBindViewHolder(holder: FasterHolder, data: CustomerSayBean) {
        // Shows the nickname as first char + "**" + last char, e.g. "Alice" becomes "A**e". A
        // one-char name shows that char twice, and an empty nickname shows just "**".
        holder.setText(R.id.tv_user_desc, "来自客户 ${data.nickname.orEmpty().take(1) + "**" + data.nickname.orEmpty().takeLast(1)} 的评价：")
                .setText(R.id.tv_time, FormatUtils.getTimeSpanByNowConversation(data.createdAt))
                .setText(R.id.tv_desc,data.evaluationContent)
                .setText(R.id.tv_teacher_name,data.mentor.realName)
                .setText(R.id.tv_total_count,"累计" + data.goodNumber.toString() + "条好评")
                .setImage(R.id.iv_teacher_header,data.mentor.photoUrl)
                .setOnClickListener(R.id.ll_container,object :View.OnClickListener{
                    // Both click handlers read onClickListener with !!, so a non-null listener
                    // must be registered before any row can be tapped, or the tap throws a
                    // NullPointerException.
                    override fun onClick(v: View?) {
                        onClickListener!!.imageOnClick(data.mentor.userId.toString())
                    }

                })
                .setOnClickListener(R.id.img_chat,object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        onClickListener!!.chatOnClick(data)
                    }

                })
    }

    interface CustomerSayOnClickListener {
        fun imageOnClick(mentorUserId:String)
        fun chatOnClick(data: CustomerSayBean)
    }

    private var onClickListener: CustomerSayOnClickListener? = null

    fun setCustomerSayOnClickListener(onClickListener: CustomerSayOnClickListener?) {
        // Only the first non-null listener is kept, and later calls are ignored once one is set.
        // Passing null while none is set leaves it null.
        if (this.onClickListener == null) {
            this.onClickListener = onClickListener
        }
    }


}
