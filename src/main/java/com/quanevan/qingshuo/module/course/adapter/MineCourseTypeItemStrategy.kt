/*
 * Binds a MineCourseTypeItemBean into an item_mine_course_type_item row; the label text is fixed
 * and the same for every item, and only its selected state follows the bean's isCheck flag.
 */
package com.quanevan.qingshuo.module.course.adapter

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.MineCourseTypeItemBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class MineCourseTypeItemStrategy : Strategy<MineCourseTypeItemBean>() {
    override fun layoutId(): Int = R.layout.item_mine_course_type_item

    override fun onBindViewHolder(holder: FasterHolder, data: MineCourseTypeItemBean) {
        holder.setText(R.id.tv_name, "法律顾问")
        holder.setSelected(R.id.tv_name,data.isCheck)
    }
}
