/*
 * Binds a category menu item. It always sets the same literal label, so the only thing taken from
 * the data is the selected state, which comes from isCheck.
 */
package app.course.list

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.MineCourseTypeItemBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

/**
 * ** 课程类别菜单项适配器
 */
class MineCourseTypeItemAdapter : ItemProvider<MineCourseTypeItemBean>()  {
    override fun layoutId(): Int  = R.layout.item_mine_course_type_item

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        data: MineCourseTypeItemBean
    ) {
        // The text does not depend on data, so every item shows an identical label.
        holder.setText2(R.id.tv_content, "法律顾问")
            .setViewSelected(R.id.tv_content, data.isCheck)
    }
}
