/*
 * Binds a recommended topic row, showing only the topic text in the tv_flag view of
 * item_recommend_topic.
 */
package app.dynamic2

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class RecommendTopicAdapter : ItemProvider<TopicBean>() {
    override fun layoutId(): Int {
        return R.layout.item_recommend_topic
    }

    override fun onBindViewHolder(holder: BaseViewHolder, topicBean: TopicBean) {
        holder.setText2(R.id.tv_flag, topicBean.topic)
    }
}
