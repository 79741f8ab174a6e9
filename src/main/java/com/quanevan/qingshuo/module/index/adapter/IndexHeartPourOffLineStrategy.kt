/*
 * Binds one HeartPourBean into a list row, putting its cover, theme, mentor photo and mentor name
 * into their views. A tap on the row container is passed to onClickListener. The click handler
 * reads onClickListener when the tap happens, so a listener set after binding is still used.
 */
package com.quanevan.qingshuo.module.index.adapter

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

internal class IndexHeartPourOffLineStrategy() : Strategy<HeartPourBean>() {
    var onClickListener: IndexHeartPourOffLineOnListener? = null

    override fun onBindViewHolder(holder: FasterHolder, data: HeartPourBean) {
        holder.setImage(R.id.img_cover, data.cover).setText(R.id.tv_title, data.theme)
            .setImage(R.id.img_mentor_head, data.photoUrl).setText(R.id.tv_mentor_name, data.mentorName)
        holder.setOnClickListener(R.id.ll_container) {
            if (onClickListener != null) {
                onClickListener!!.onOpenClick(data)
            }
        }
    }

    /**
     * 设置触发点击事件
     */
    fun setIndexHeartPourOffLineOnListener(onListener: IndexHeartPourOffLineOnListener) {
        // Only the first listener is kept, and later calls are ignored while one is set.
        if (onClickListener == null) {
            onClickListener = onListener
        }
    }

    override fun layoutId(): Int {
        return R.layout.item_index_heart_pour_off_line
    }

    interface IndexHeartPourOffLineOnListener {
        /**
         * 点击进入详情
         */
        fun onOpenClick(data: HeartPourBean)
    }
}
