/*
 * Binds one quantity choice as its item number followed by the 份 suffix. The row is shown as
 * selected exactly when the bean's isCheck is true.
 */
package com.quanevan.qingshuo.module.course.adapter

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.CourseGiveBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class CourseGiveCountStrategy : Strategy<CourseGiveBean>() {
    override fun layoutId(): Int {
        return R.layout.item_course_give_count
    }

    override fun onBindViewHolder(holder: FasterHolder, data: CourseGiveBean) {
        holder.setText(R.id.item, data.item.toString() + "份")
        holder.setSelected(R.id.item, data.isCheck)
    }
}
