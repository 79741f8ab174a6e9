/*
 * Binds a course card on the index list, loading the cover as a small thumbnail first and then a
 * larger image. It also sets the lecture total, the title and the play count. When the discount
 * price is zero, a free badge replaces the price text.
 */
package app.course.list

import android.view.View
import app.util.FormatUtils
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class IndexCourseAdapter : ItemProvider<CourseBean>() {

    override fun layoutId(): Int = R.layout.item_index_course

    /**
     * Both image URLs come from the same cover and differ only in the appended size query. Each
     * one uses image_placeholder while it loads and when it fails.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, data: CourseBean) {
        //76 × 45  304 × 180
        holder.setThumbnailImageUrl(R.id.img_head, data.cover + "?imageView2/1/w/76/h/45", data.cover + "?imageView2/1/w/304/h/180", R.drawable.image_placeholder, R.drawable.image_placeholder)
        holder.setText2(R.id.tv_total_count, "共" + data.subjectCount.toString() + "讲")
        holder.setText2(R.id.tv_title, data.name)
        holder.setText2(R.id.tv_count, data.playCount.toString() + "次学习")

        // Exactly one of img_free and tv_price is visible. tv_price still gets "限时免费" while
        // hidden, and its selected state below follows the same zero test.
        if (data.discountPrice != 0.0) {
            holder.setText2(R.id.tv_price, "￥"+FormatUtils.formatInteger(data.discountPrice))
            holder.setViewVisibility(R.id.img_free, View.GONE)
            holder.setViewVisibility(R.id.tv_price, View.VISIBLE)
        }else{
            holder.setText2(R.id.tv_price, "限时免费")
            holder.setViewVisibility(R.id.img_free, View.VISIBLE)
            holder.setViewVisibility(R.id.tv_price, View.GONE)
        }
        holder.setViewSelected(R.id.tv_price, data.discountPrice == 0.0)
    }
}
