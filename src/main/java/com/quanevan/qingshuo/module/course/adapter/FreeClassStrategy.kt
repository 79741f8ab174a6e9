/*
 * Binds one course card for the horizontal course strip: the cover, the name, a play count with
 * the 次学习 suffix, and a marker. The marker is either the price or a listen badge. A discountPrice
 * of exactly 0.0 shows the listen badge. Any other value, negative values included, shows the
 * yuan-prefixed price formatted by FormatUtils.formatKeepNull.
 */
package com.quanevan.qingshuo.module.course.adapter

import android.view.View

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.utils.FormatUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class FreeClassStrategy : Strategy<CourseBean>() {
    override fun layoutId(): Int {
        return R.layout.item_free_class
    }

    override fun onBindViewHolder(holder: FasterHolder, data: CourseBean) {
        holder.setImage(R.id.img, data.cover)
        holder.setText(R.id.item_course_title, data.name)
        holder.setText(R.id.tv_num, data.playCount.toString() + "次学习")
        if (data.discountPrice != 0.0) {
            holder.setText(R.id.img_money, "￥" + FormatUtils.formatKeepNull(data.discountPrice))
            // Both branches set the two marker views in opposite states, so a recycled card never
            // shows the price and the listen badge together.
            holder.setVisibility(R.id.img_money, View.VISIBLE)
            holder.setVisibility(R.id.img_listen, View.GONE)
        } else {
            holder.setVisibility(R.id.img_money, View.GONE)
            holder.setVisibility(R.id.img_listen, View.VISIBLE)
        }
    }
}
