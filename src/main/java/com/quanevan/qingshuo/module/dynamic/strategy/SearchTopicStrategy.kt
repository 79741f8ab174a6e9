/*
 * Renders a search-result topic row, showing the topic text and a line with how many users joined
 * it.
 */
package com.quanevan.qingshuo.module.dynamic.strategy

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class SearchTopicStrategy : Strategy<TopicBean>() {

    override fun layoutId(): Int = R.layout.item_search_topic

    override fun onBindViewHolder(holder: FasterHolder, data: TopicBean) {
        holder.setText(R.id.tv_content, data.topic)
        // The count sentence is built from useCount, e.g. 12 gives "12人参与了此话题" (12 people joined
        // this topic).
        holder.setText(R.id.tv_join, "${data.useCount}人参与了此话题")
    }
}
