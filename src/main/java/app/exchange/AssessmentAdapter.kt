/*
 * Fills one assessment row with an image (placeholder while loading and on error), a name, a price
 * passed through PriceFormatter, and a use button. A tap on the button forwards the item to an
 * optional listener.
 */
package app.exchange

import android.view.View
import app.util.PriceFormatter
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class AssessmentAdapter : ItemProvider<AssessmentBean>() {

    var clickListener: OnAssessmentUseListener? = null

    override fun onBindViewHolder(holder: BaseViewHolder, item: AssessmentBean) {
        holder.setImageUrlWithPlaceholder(
                R.id.img_header,
                item.imageUrl,
                R.drawable.image_rect_placeholder,
                R.drawable.image_rect_placeholder)
        holder.setText2(R.id.tv_title, item.appraisalName)
        holder.setText2(R.id.tv_price, PriceFormatter.formatPlainAmount(item.appraisalPrice).build())
        holder.setOnClickListener2(R.id.img_used, View.OnClickListener {
            // The listener is looked up when the tap happens rather than at bind time, so one set
            // after binding still gets taps; with none set, the tap does nothing.
            if (clickListener != null) {
                clickListener!!.onUse(item)
            }
        })
    }

    fun setDefaultClickListener(onClickListener: OnAssessmentUseListener) {
        // The first listener wins and later calls are ignored, though assigning the public field
        // directly still replaces it.
        if (clickListener == null) {
            this.clickListener = onClickListener
        }
    }

    interface OnAssessmentUseListener {
        fun onUse(useCouponBean: AssessmentBean)
    }

    override fun layoutId() = R.layout.item_dialog_exchange_assess
}
