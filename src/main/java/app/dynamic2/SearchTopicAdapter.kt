/*
 * Binds a topic search result row: the topic text plus a participant line built from useCount, so
 * 12 becomes "12人参与了此话题".
 */
package app.dynamic2

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class SearchTopicAdapter : ItemProvider<TopicBean>() {
    override fun layoutId(): Int {
        return R.layout.item_search_topic
    }

    override fun onBindViewHolder(holder: BaseViewHolder, topicBean: TopicBean) {
        holder.setText2(R.id.tv_content, topicBean.topic)
        holder.setText2(R.id.tv_join, topicBean.useCount.toString() + "人参与了此话题")
    }
}
