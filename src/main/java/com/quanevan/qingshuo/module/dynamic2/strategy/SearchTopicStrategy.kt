/*
 * Renders a TopicBean as a search-result row: layoutId names the layout and onBindViewHolder sets
 * the topic and its participant count.
 */
package com.quanevan.qingshuo.module.dynamic2.strategy

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class SearchTopicStrategy: Strategy<TopicBean>() {

    override fun layoutId(): Int = R.layout.item_search_topic

    override fun onBindViewHolder(holder: FasterHolder, data: TopicBean) {
        holder.setText(R.id.tv_top, data.topic)
        // useCount is interpolated unformatted, so 12 yields "12人参与了此话题".
        holder.setText(R.id.tv_join, "${data.useCount}人参与了此话题")
    }
}
