/*
 * Binds a CourseBean into an item_index_course row with the same fields as the high-quality
 * strategy, plus a lesson total built from subjectCount, so 12 gives "共12讲".
 */
package com.quanevan.qingshuo.module.course.adapter

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.utils.FormatUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

/**
 * 课程 和 其他课程adapter
 */
class IndexCourseStrategy : Strategy<CourseBean>() {
    override fun layoutId(): Int = R.layout.item_index_course

    override fun onBindViewHolder(holder: FasterHolder, data: CourseBean) {
        holder.setImage(R.id.iv_cover, data.cover)
        holder.setText(R.id.tv_total_count, "共" + data.subjectCount + "讲")
        holder.setText(R.id.tv_name, data.name)
        holder.setText(R.id.tv_num, "${data?.playCount}次学习")
        if (data.discountPrice != 0.0) {
            holder.setText(R.id.tv_price, "￥${FormatUtils.formatKeepNull(data.discountPrice)}")
        } else {
            holder.setText(R.id.tv_price, "限时免费")
        }
        // The selected flag matches the free branch above: it is true exactly when the free label
        // was set and false whenever a formatted price is shown.
        holder.setSelected(R.id.tv_price, data.discountPrice == 0.0)
    }

}
