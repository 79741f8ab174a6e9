/*
 * Binds a recommended course row: cover, lesson count as 共N讲, title, play count as N次学习, and a
 * price. The price becomes 限时免费 when discountPrice is exactly 0.0.
 */
package assessment.adapter

import app.util.FormatUtils
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class RecommendCourseAdapter : ItemProvider<CourseBean>() {
    override fun layoutId(): Int = R.layout.item_assess_recommend_course

    override fun onBindViewHolder(holder: BaseViewHolder, data: CourseBean) {
        holder.setImageUrl(R.id.img_head,data.cover)
        holder.setText2(R.id.tv_total,"共"+data.subjectCount+"讲")
        holder.setText2(R.id.tv_title,data.packageName)
        holder.setText2(R.id.tv_count,"${data.playCount}次学习")
        // This is an exact 0.0 check. E.g. 9.9 shows ￥ plus FormatUtils.formatInteger(9.9), and
        // the selected state below marks only the free case.
        if (data.discountPrice!=0.0){
            holder.setText2(R.id.tv_price,"￥"+FormatUtils.formatInteger(data.discountPrice))
        }else{
            holder.setText2(R.id.tv_price,"限时免费")
        }
        holder.setViewSelected(R.id.tv_price,data.discountPrice==0.0)
    }
}
