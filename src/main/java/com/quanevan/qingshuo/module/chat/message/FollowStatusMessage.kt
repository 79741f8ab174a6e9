/*
 * Shows a follow-status notice as a full-width item in the chat list. The centred bubble is made
 * visible and both the sender and receiver rows are hidden. Tapping it does nothing.
 */
package com.quanevan.qingshuo.module.chat.message

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.chat.bean.FollowStatus
import com.quanevan.qingshuo.module.chat.view.FollowStatusContainer
import com.quanevan.qingshuo.module.chat.view.OnlyBubbleLayout
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMMessage

class FollowStatusMessage(timMessage: V2TIMMessage, follow: FollowStatus) : UIMessage(timMessage) {
    /**
     * Set once in init from the constructor argument, then handed to the container on every bind.
     */
    private val followStatus: FollowStatus
    override fun bindHolder(holder: BaseViewHolder) {
        val context = holder.context
        val container = FollowStatusContainer(context)
        // The width matches the parent, unlike the fixed 243 dp used by the side-bubble messages.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (holder.getView<View>(R.id.only_bubble) as OnlyBubbleLayout).visibility = View.VISIBLE
        // The container receives the status together with the flag true.
        container.setData(followStatus, true)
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
