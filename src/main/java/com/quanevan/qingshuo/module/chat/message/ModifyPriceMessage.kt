/*
 * Shows a price-change notice as a full-width centred item and hides both side rows. Only the
 * price from the bean reaches the view, and tapping does nothing.
 */
package com.quanevan.qingshuo.module.chat.message

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.bean.ModifyPriceBean
import com.quanevan.qingshuo.module.chat.view.ModifyPriceContainer
import com.quanevan.qingshuo.module.chat.view.OnlyBubbleLayout
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMMessage

class ModifyPriceMessage(timMessage: V2TIMMessage, follow: ModifyPriceBean) : UIMessage(timMessage) {
    /**
     * Despite its name, this field holds the ModifyPriceBean. It is set once in init.
     */
    private val followStatus: ModifyPriceBean
    override fun bindHolder(holder: BaseViewHolder) {
        val context = holder.context
        val container = ModifyPriceContainer(context)
        // The width matches the parent, so the notice spans the whole row.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (holder.getView<View>(R.id.only_bubble) as OnlyBubbleLayout).visibility = View.VISIBLE
        // Only the price field is passed to the container.
        container.setData(followStatus.price)
        (holder.getView<View>(R.id.only_bubble) as OnlyBubbleLayout).removeAllViews()
        (holder.getView<View>(R.id.only_bubble) as OnlyBubbleLayout).addView(container, params)
        (holder.getView<View>(R.id.else_layout) as ConstraintLayout).visibility = View.GONE
        (holder.getView<View>(R.id.self_layout) as ConstraintLayout).visibility = View.GONE
    }

    /**
     * This message type has no tap action.
     */
    override fun onClick(holder: BaseViewHolder) {}

    init {
        followStatus = follow
    }
}
