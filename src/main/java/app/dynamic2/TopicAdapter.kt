/*
 * Binds one topic row with its image, # title and view count. A status icon appears only for very
 * high or very low counts.
 */
package app.dynamic2

import android.view.View
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class TopicAdapter : ItemProvider<TopicBean>() {

    override fun layoutId(): Int = R.layout.item_all_topic

    override fun onBindViewHolder(holder: BaseViewHolder, data: TopicBean) {
        holder
            .setImageUrlWithPlaceholder(
                R.id.img_header,
                data.backgroundImgUrl,
                R.drawable.image_rect_placeholder,
                R.drawable.image_rect_placeholder
            )
            .setText2(R.id.tv_title, "# "+data.topic)
            .setText2(R.id.tv_number, data.viewCount + "人浏览")
        // Visibility is reset first, because the middle range below sets GONE and a recycled
        // holder would otherwise keep it.
        holder.setViewVisibility(R.id.img_status, View.VISIBLE)
        // viewCount must be a non-null decimal string, or this line throws. Above 50000 the icon
        // shows unselected, below 500 it shows selected, and from 500 to 50000 (e.g. 800) it is
        // hidden.
        if (Integer.parseInt(data.viewCount!!) > 50000) {
            holder.setViewSelected(R.id.img_status, false)
        } else if (Integer.parseInt(data.viewCount!!) < 500) {
            holder.setViewSelected(R.id.img_status, true)
        } else {
            holder.setViewVisibility(R.id.img_status, View.GONE)
        }
    }
}
