/*
 * Binds one CourseBean into a course row whose footer depends on type. When type is 0 the row
 * shows the purchase time and the send container is visible. Any other value shows the recipient
 * nickname and hides the container. Taps on the container go through OnDoubleClickListener to the
 * GiveOnClickListener, which is read when the tap happens.
 */
package com.quanevan.qingshuo.module.mine.adapter

import android.view.View
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.utils.OnDoubleClickListener
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

internal class CourseGiveStrategy() : Strategy<CourseBean>() {
    var onClick: GiveOnClickListener? = null
    /**
     * Every row this strategy binds reads this value at bind time, so a change reaches only rows
     * bound afterwards; for example, setType(1) leaves already bound rows showing 购于.
     */
    private var type = 0

    fun setType(type: Int) {
        this.type = type
    }

    override fun onBindViewHolder(holder: FasterHolder, data: CourseBean) {
        holder.setImage(R.id.img_cover, data.cover)
        holder.setText(R.id.tv_title, data.name)
            .setText(R.id.tv_info, data.des)
        if (type == 0) {
            holder.setText(R.id.tv_time, "购于：" + data.buyTime).setVisibility(R.id.rl_send_container, View.VISIBLE)
        } else {
            holder.setText(R.id.tv_time, "赠予：" + data.cashNickname).setVisibility(R.id.rl_send_container, View.GONE)
        }
        holder.setOnClickListener(R.id.rl_send_container, object : OnDoubleClickListener() {
            override fun OnDoubleClickListener(v: View?) {
                if (onClick != null) {
                    onClick!!.giveListenClick(data)
                }
            }
        })
    }

    fun setGiveOnClickListener(onClickListener: GiveOnClickListener) {
        // Keeps only the first listener, so later calls do nothing.
        if (onClick == null) {
            onClick = onClickListener
        }
    }

    interface GiveOnClickListener {
        /**
         * 赠予点击
         */
        fun giveListenClick(data: CourseBean)
    }

    override fun layoutId(): Int {
        return R.layout.item_course_give
    }
}
