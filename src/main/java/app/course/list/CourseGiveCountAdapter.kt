/*
 * Binds one give-count option row: it shows the bean's item value followed by the 份 suffix, and
 * marks the view selected when the bean's isCheck flag is set.
 */
package app.course.list

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.CourseGiveBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class CourseGiveCountAdapter : ItemProvider<CourseGiveBean>(){

    override fun layoutId(): Int {
        return R.layout.item_course_give_count
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: CourseGiveBean) {
        holder.setText2(R.id.item,"${data.item}份")
        holder.setViewSelected(R.id.item,data.isCheck)
    }
}
