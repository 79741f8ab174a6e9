/*
 * Shows a fixed notice as a full-width centred item and hides the sender and receiver rows. The
 * container is filled without arguments, so nothing from the constructor's bean reaches the view.
 */
package com.quanevan.qingshuo.module.chat.message

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.bean.ModifyPriceBean
import com.quanevan.qingshuo.module.chat.view.OnlyBubbleLayout
import com.quanevan.qingshuo.module.chat.view.OpenPourContainer
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMMessage

class OpenPourMessage(timMessage: V2TIMMessage, follow: ModifyPriceBean) : UIMessage(timMessage) {
    override fun bindHolder(holder: BaseViewHolder) {
        val context = holder.context
        val container = OpenPourContainer(context)
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (holder.getView<View>(R.id.only_bubble) as OnlyBubbleLayout).visibility = View.VISIBLE
        // setData takes no arguments, so nothing from this message reaches the view.
        container.setData()
        (holder.getView<View>(R.id.only_bubble) as OnlyBubbleLayout).removeAllViews()
        (holder.getView<View>(R.id.only_bubble) as OnlyBubbleLayout).addView(container, params)
        (holder.getView<View>(R.id.else_layout) as ConstraintLayout).visibility = View.GONE
        (holder.getView<View>(R.id.self_layout) as ConstraintLayout).visibility = View.GONE
    }

    /**
     * Taps on this message are ignored.
     */
    override fun onClick(holder: BaseViewHolder) {}

}
