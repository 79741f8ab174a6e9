/*
 * Binds each label string into the item view of item_mentor_label_detail_pop, passing a null label
 * straight to setText.
 */
package com.quanevan.qingshuo.module.consult.adapter

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

/**
 * 导师详情弹出LabelStrategy
 */
class MentorDetailPopLabelStrategy : Strategy<String>() {
    override fun onBindViewHolder(holder: FasterHolder, data: String?) {
        holder.setText(R.id.item, data)
    }

    override fun layoutId(): Int = R.layout.item_mentor_label_detail_pop
}
