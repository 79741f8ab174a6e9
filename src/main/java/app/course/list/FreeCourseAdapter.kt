/*
 * Binds a free-course card: the cover image, the title, the play count followed by "次学习", and a
 * price label. The label appears only when the course has a non-zero discount price.
 */
package app.course.list

import android.view.View
import app.util.FormatUtils
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class FreeCourseAdapter : ItemProvider<CourseBean>() {
    override fun layoutId(): Int = R.layout.item_free_class
    override fun onBindViewHolder(holder: BaseViewHolder, data: CourseBean) {
        holder.setImageUrl(R.id.img_head, data.cover)
        holder.setText2(R.id.tv_title, data.name)
        holder.setText2(R.id.tv_num, data.playCount.toString() + "次学习")
        // This is an exact comparison with 0.0. A discountPrice of 19.0 shows "￥" plus the
        // formatted value; a price of 0.0 removes the label from the layout.
        if (data.discountPrice != 0.0){
            holder.setText2(R.id.tv_price, "￥"+ FormatUtils.formatInteger(data.discountPrice))
            holder.setViewVisibility(R.id.tv_price, View.VISIBLE)
        }else{
            holder.setViewVisibility(R.id.tv_price, View.GONE)
        }
    }
}
