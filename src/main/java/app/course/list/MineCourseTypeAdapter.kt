/*
 * Binds one entry of the course category menu. The checked entry shows its flag view and a larger
 * bold label. Unchecked entries hide the flag but keep its space.
 */
package app.course.list

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.MineCourseTypeBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

/**
 * ** 课程类别菜单适配器
 */
class MineCourseTypeAdapter : ItemProvider<MineCourseTypeBean>() {

    override fun layoutId(): Int = R.layout.item_mine_course_type
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        data: MineCourseTypeBean
    ) {
        holder.setText2(R.id.tv_content, data.name)
        // INVISIBLE rather than GONE keeps the flag's space, so the layout does not shift when the
        // check moves to another entry.
        holder.setViewVisibility(R.id.view_flag, if(data.isCheck) View.VISIBLE else View.INVISIBLE)

        val tv = holder.getView(R.id.tv_content) as TextView
        // Both branches set size and typeface, so a recycled view never keeps the checked style.
        // The sizes are 20f for checked and 16f otherwise, in the TextView's default unit.
        if(data.isCheck){
            tv.textSize = 20f
            tv.typeface = Typeface.DEFAULT_BOLD
        }else{
            tv.textSize = 16f
            tv.typeface = Typeface.DEFAULT
        }
    }
}
