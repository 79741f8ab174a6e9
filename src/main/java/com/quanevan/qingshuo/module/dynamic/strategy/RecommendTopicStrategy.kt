/*
 * Renders a recommended-topic row for the recycler adapter, inflating item_recommend_topic and
 * showing only the topic text.
 */
package com.quanevan.qingshuo.module.dynamic.strategy

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class RecommendTopicStrategy : Strategy<TopicBean>() {
    override fun layoutId(): Int = R.layout.item_recommend_topic

    override fun onBindViewHolder(holder: FasterHolder, data: TopicBean) {
        // Each bind rewrites tv_topic, so a recycled row shows the new topic.
        holder.setText(R.id.tv_topic, data.topic)
    }
}
