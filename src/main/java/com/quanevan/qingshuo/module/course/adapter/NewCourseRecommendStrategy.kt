/*
 * Binds a CourseBean into an item_new_course_recommend row with its cover, name and study count,
 * plus a price that becomes the free label when discountPrice is exactly 0.0.
 */
package com.quanevan.qingshuo.module.course.adapter

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.utils.FormatUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

/**
 * 新课推荐
 */
class NewCourseRecommendStrategy : Strategy<CourseBean>() {
    override fun layoutId(): Int = R.layout.item_new_course_recommend

    override fun onBindViewHolder(holder: FasterHolder, data: CourseBean) {
        holder.setImage(R.id.iv_cover, data.cover)
        holder.setText(R.id.tv_name, data.name)
        holder.setText(R.id.tv_num, "${data?.playCount}次学习")
        if (data.discountPrice != 0.0) {
            holder.setText(R.id.tv_price, "￥${FormatUtils.formatKeepNull(data.discountPrice)}")
        }else{
            holder.setText(R.id.tv_price, "限时免费")
        }
        // The selected flag is true exactly when the free label was set above, and false for any
        // nonzero price, including negative values.
        holder.setSelected(R.id.tv_price, data.discountPrice == 0.0)
    }

}
