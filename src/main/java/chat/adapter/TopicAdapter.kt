/*
 * Fills one topic row with the topic after a "# " prefix, its view count, and a status image shown
 * only for very high or very low counts.
 */
package chat.adapter

import android.view.View
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class TopicAdapter : ItemProvider<TopicBean>() {

    override fun onBindViewHolder(holder: BaseViewHolder, data: TopicBean) {
        holder.setText2(R.id.tv_content, "# " + data.topic)
                .setText2(R.id.tv_number, data.viewCount + "人浏览")
        // Reset to visible on every bind because the middle range hides the image and rows are
        // recycled.
        holder.setViewVisibility(R.id.img_status, View.VISIBLE)
        // viewCount is text and must hold a whole number, or toInt throws. For example, 60000
        // shows the image unselected, 300 shows it selected, and 500 through 50000 hide it.
        if (data.viewCount.toInt() > 50000) {
            holder.setViewSelected(R.id.img_status, false)
        } else if (data.viewCount.toInt() < 500) {
            holder.setViewSelected(R.id.img_status, true)
        } else {
            holder.setViewVisibility(R.id.img_status, View.GONE)
        }
    }

    override fun layoutId() = R.layout.item_psy_topic
}
