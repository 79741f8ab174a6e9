/*
 * Binds the same assessment card layout as a list row, but leaves the label tag visible for labels
 * 0 and 1. Title, introduction, category, tested count and price come straight from the
 * AssessmentBean, with a price of 0.0 shown as 免费. The category badge colours are picked by
 * classifyColor, and only values 1 to 4 apply a background and stroke pair.
 */
package assessment.adapter

import android.view.View
import androidx.core.content.ContextCompat
import app.util.FormatUtils
import app.util.SpanBuilder
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean
import com.quanevan.qingshuo.view.tui.TUITextView
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class AssessmentTagCompactAdapter : ItemProvider<AssessmentBean>() {
    override fun layoutId(): Int = R.layout.item_assess_all

    override fun onBindViewHolder(holder: BaseViewHolder, data: AssessmentBean) {
        holder.setImageUrlWithPlaceholder(
            R.id.img_head, data.imageUrl,
            R.drawable.avatar_rect_placeholder,
            R.drawable.avatar_rect_placeholder
        )
        // Text is set before visibility. Label 0 shows 热门 selected and label 1 shows 免费. A label
        // such as 2 also gets 免费 text but is GONE, so it is never seen.
        holder.setText2(
            R.id.tv_tag,
            if (data.label == 0) "热门" else "免费"
        )
            .setViewSelected(R.id.tv_tag, data.label == 0)
            .setViewVisibility(
                R.id.tv_tag,
                if (data.label == 0 || data.label == 1) View.VISIBLE else View.GONE
            )
        holder.setText2(R.id.tv_title, data.appraisalName)
        holder.setText2(R.id.tv_desc, data.introduce)
        holder.setText2(R.id.tv_status, data.classifyName)
        // Shows browse then 人测过, with SpanBuilder applying color_v2_A8ACBE.
        holder.setText2(
            R.id.tv_num,
            SpanBuilder.of(data.browse)
                .append("人测过")
                .foregroundColor(R.color.color_v2_A8ACBE)
                .build()
        )
        // Only an exact 0.0 counts as free; e.g. 0.01 still takes the ￥ branch.
        if (data.appraisalPrice != 0.0) {
            holder.setText2(R.id.tv_price, "￥" + FormatUtils.formatInteger(data.appraisalPrice))
        } else {
            holder.setText2(R.id.tv_price, "免费")
        }
        // The selected state is true just for the free price.
        holder.setViewSelected(R.id.tv_price, data.appraisalPrice == 0.0)
        // The cast throws if tv_status is not a TUITextView in item_assess_all.
        val textView: TUITextView = holder.getView(R.id.tv_status) as TUITextView
        // In each branch the background is committed before the stroke. A classifyColor outside 1
        // to 4 sets no colours in this bind.
        if (data.classifyColor == 1) {
            textView.getUiHelper().setBackgroundColor(
                ContextCompat.getColor(
                    holder.getContext(),
                    R.color.color_v2_FFF0D9
                )
            ).commitBackground()
            textView.getUiHelper().setStrokeColor(
                ContextCompat.getColor(
                    holder.getContext(),
                    R.color.color_v2_ffb444
                )
            ).commitStroke()
        } else if (data.classifyColor == 2) {
            textView.getUiHelper().setBackgroundColor(
                ContextCompat.getColor(
                    holder.getContext(),
                    R.color.color_v2_FFE5E4
                )
            ).commitBackground()
            textView.getUiHelper().setStrokeColor(
                ContextCompat.getColor(
                    holder.getContext(),
                    R.color.color_v2_ff4444
                )
            ).commitStroke()
        } else if (data.classifyColor == 3) {
            textView.getUiHelper().setBackgroundColor(
                ContextCompat.getColor(
                    holder.getContext(),
                    R.color.color_v2_DFEDFF
                )
            ).commitBackground()
            textView.getUiHelper().setStrokeColor(
                ContextCompat.getColor(
                    holder.getContext(),
                    R.color.color_v2_2f75cf
                )
            ).commitStroke()
        } else if (data.classifyColor == 4) {
            textView.getUiHelper().setBackgroundColor(
                ContextCompat.getColor(
                    holder.getContext(),
                    R.color.color_v2_D9FFDB
                )
            ).commitBackground()
            textView.getUiHelper().setStrokeColor(
                ContextCompat.getColor(
                    holder.getContext(),
                    R.color.color_v2_15B52F
                )
            ).commitStroke()
        }
    }
}
