/*
 * Renders a TopicBean as a recommended-topic row: layoutId names the layout and onBindViewHolder
 * fills it in.
 */
package com.quanevan.qingshuo.module.dynamic2.strategy

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class RecommendTopicStrategy: Strategy<TopicBean>() {

    override fun layoutId(): Int = R.layout.item_recommend_topic

    override fun onBindViewHolder(holder: FasterHolder, data: TopicBean) {
        // Only the topic text is shown; no other TopicBean field is read.
        holder.setText(R.id.tv, data.topic)
    }
}
