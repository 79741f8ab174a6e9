/*
 * Pairs DynamicItemBean items with the item_dyanmic row layout for a Strategy-based recycler
 * adapter.
 */
package com.quanevan.qingshuo.module.dynamic2.strategy

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.dynamic2.bean.DynamicItemBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class TopicStrategy : Strategy<DynamicItemBean>() {
    override fun layoutId(): Int {
        return R.layout.item_dyanmic
    }

    /**
     * No field of the bean is read, so the views keep whatever the layout itself defines.
     */
    override fun onBindViewHolder(holder: FasterHolder, data: DynamicItemBean) {

    }
}
