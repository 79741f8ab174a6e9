/*
 * Binds a course row in the user's own list. The row shows either a price or the study progress,
 * depending on progressMode. The cover loads with a rectangular placeholder. The title, play count
 * and lecture total are set on every bind.
 */
package app.course.list

import android.view.View
import app.util.FormatUtils
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class MineCourseAdapter : ItemProvider<CourseBean>() {

    /**
     * The owner sets this before binding. When true, the play count in tv_num is overwritten with
     * a progress percentage and the price label is hidden.
     */
    var progressMode = false

    override fun layoutId(): Int = R.layout.item_mine_course
    override fun onBindViewHolder(holder: BaseViewHolder, data: CourseBean) {
        holder.setImageUrlWithPlaceholder(R.id.img_head, data.cover, R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder)
        holder.setText2(R.id.tv_title, data.name)
        holder.setText2(R.id.tv_num, data.playCount.toString() + "次学习")
        holder.setText2(R.id.tv_total, "共" + data.subjectCount.toString() + "讲")
        // The first else pairs with the price check and the second with progressMode. toFloat
        // avoids integer division: 3 of 4 finished gives 75.0. A subjectCount of 0 shows 0.
        if(!progressMode)
            if (data.discountPrice != 0.0)
                holder.setText2(R.id.tv_price, "￥"+FormatUtils.formatInteger(data.discountPrice))
            else
                holder.setText2(R.id.tv_price, "限时免费")
        else
            holder.setText2(R.id.tv_num, "学习进度"+ FormatUtils.formatInteger(if (data.subjectCount > 0) data.finishSubCount.toDouble() / data.subjectCount * 100 else 0.0) + "%")
        // Visibility is set on every bind from progressMode alone, so switching the mode and
        // rebinding shows or hides the price for every row.
        holder.setViewVisibility(R.id.tv_price, if(progressMode) View.GONE else View.VISIBLE)
        // This runs in both modes, so the selected state follows the zero price even while the
        // label is hidden.
        holder.setViewSelected(R.id.tv_price, data.discountPrice == 0.0)
    }
}
