/*
 * Binds a CourseBean into an item_mine_course row, with placeholder images for loading and error.
 * The showPrice flag, set through setIsMineCourse before binding, switches the row between a price
 * label and a study-progress line.
 */
package com.quanevan.qingshuo.module.course.adapter

import android.view.View

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.utils.FormatUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

/**
 * 我的课程 adapter
 */
class MineCourseStrategy: Strategy<CourseBean>() {
    override fun layoutId(): Int = R.layout.item_mine_course

    /**
     * One flag is shared by every row this strategy binds; rows that are already bound keep their
     * old text until they are bound again.
     */
    private var showPrice = false

    override fun onBindViewHolder(holder: FasterHolder, data: CourseBean) {
        holder.setImage(R.id.iv_cover, data.cover, R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder)
        holder.setText(R.id.tv_name, data.name)
        holder.setText(R.id.tv_num, "${data?.playCount}次学习")
        if (!showPrice) {
            if (data.discountPrice != 0.0) {
                holder.setText(R.id.tv_price, "￥${FormatUtils.formatKeepNull(data.discountPrice)}")
            } else {
                holder.setText(R.id.tv_price, "限时免费")
            }
        } else {
           // Progress is finishSubCount over subjectCount as a percentage, so 3 of 8 gives 37.5
           // before formatting. A subjectCount of zero gives 0.0 instead of dividing by zero. This
           // text overwrites the study count set above.
           holder.setText(R.id.tv_num, "学习进度${FormatUtils.formatKeepNull(if (data.subjectCount > 0) data.finishSubCount.toDouble()/data.subjectCount*100 else 0.0)}%")
        }
        holder.setVisibility(R.id.tv_price, if(showPrice) View.GONE else View.VISIBLE)
        holder.setSelected(R.id.tv_price, data.discountPrice == 0.0)
    }

    fun setIsMineCourse(showPrice: Boolean){
        this.showPrice = showPrice
    }
}
