/*
 * Binds a featured course card: the cover, the title, the play count, the number of lectures as
 * "共N讲", and a price label. The label switches to "限时免费" when the discount price is zero.
 */
package app.course.list

import app.util.FormatUtils
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class HighQualityCourseAdapter : ItemProvider<CourseBean>() {
    override fun layoutId(): Int  = R.layout.item_high_quality_course

    override fun onBindViewHolder(holder: BaseViewHolder, data: CourseBean) {
        holder.setImageUrl(R.id.img_head, data.cover)
        holder.setText2(R.id.tv_title, data.name)
        holder.setText2(R.id.tv_count, data.playCount.toString() + "次学习")
        holder.setText2(R.id.tv_total, "共" + data.subjectCount.toString() + "讲")
        // A non-zero discountPrice, for example 9.9, shows "￥" plus the output of formatInteger.
        // Exactly 0.0 shows the free text instead.
        if (data.discountPrice != 0.0)
            holder.setText2(R.id.tv_price, "￥"+ FormatUtils.formatInteger(data.discountPrice))
        else
            holder.setText2(R.id.tv_price, "限时免费")
        // The selected state is set on the same zero test, so the free text can be styled
        // differently through the view's selector.
        holder.setViewSelected(R.id.tv_price, data.discountPrice == 0.0)
    }
}
