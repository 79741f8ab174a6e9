/*
 * Displays a meditation card in the sender's or the receiver's bubble, depending on isSelf, and
 * opens MeditationActivity when tapped. bindHolder stores the holder's context. onClick later uses
 * that context to build and start the intent, so onClick depends on bindHolder having run first on
 * the same object.
 */
package com.quanevan.qingshuo.module.chat.message

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.util.DensityUtil as DimenUtils
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.chat.bean.MeditationMessageBean
import com.quanevan.qingshuo.module.chat.view.ElseBubbleLayout
import com.quanevan.qingshuo.module.chat.view.MeditationMessageContainer
import com.quanevan.qingshuo.module.chat.view.OnlyBubbleLayout
import com.quanevan.qingshuo.module.chat.view.SelfBubbleLayout
import com.quanevan.qingshuo.module.meditation.activity.MeditationActivity
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMMessage

class MeditationMessage(timMessage: V2TIMMessage, extraBean: MeditationMessageBean) : UIMessage(timMessage) {
    /**
     * This field is lateinit, so reading it before bindHolder assigns it throws
     * UninitializedPropertyAccessException. For that reason onClick needs a prior bind.
     */
    private lateinit var context: Context
    private val customerHelperMessageBean: MeditationMessageBean
    /**
     * The container's fixed width: 243 dp converted to pixels.
     */
    private val WIDTH = DimenUtils.dpToPx(243f)
    override fun bindHolder(holder: BaseViewHolder) {
        context = holder.context
        (holder.getView<View>(R.id.only_bubble) as OnlyBubbleLayout).visibility = View.GONE
        val container = MeditationMessageContainer(holder.getContext())
        val params = RelativeLayout.LayoutParams(WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Old children are removed before the new card is added, so a recycled holder shows only
        // this card.
        if (isSelf) {
            hideSoundViewSelf(holder)
            (holder.getView<View>(R.id.self_bubble) as SelfBubbleLayout).setBubbleStyleCircle()
            (holder.getView<View>(R.id.self_bubble) as SelfBubbleLayout).removeAllViews()
            container.setData(customerHelperMessageBean)
            (holder.getView<View>(R.id.self_bubble) as SelfBubbleLayout).addView(container, params)
        } else {
            hideSoundViewElse(holder)
            (holder.getView<View>(R.id.else_bubble) as ElseBubbleLayout).setBubbleStyleCircle()
            (holder.getView<View>(R.id.else_bubble) as ElseBubbleLayout).removeAllViews()
            container.setData(customerHelperMessageBean)
            (holder.getView<View>(R.id.else_bubble) as ElseBubbleLayout).addView(container, params)
        }
    }

    override fun onClick(holder: BaseViewHolder) {
        // The screen opens with no extras; nothing from the bean is passed to it.
        val targetIntent = Intent(context, MeditationActivity::class.java)
        context.startActivity(targetIntent)
    }

    init {
        customerHelperMessageBean = extraBean
    }
}
