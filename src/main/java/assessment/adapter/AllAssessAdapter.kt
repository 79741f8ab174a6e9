/*
 * Binds one AssessmentBean into an item_assess_all row: the tag, cover image, title, introduction,
 * category, tested count, price and a category badge color. Each bind sets every view from the
 * bean alone, so a recycled row shows only the current item. The one exception is the badge
 * colors, which change only for classifyColor values 1 to 4.
 */
package assessment.adapter

import android.view.View
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean
import com.quanevan.qingshuo.view.tui.TUITextView
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider
import app.util.FormatUtils
import app.util.SpanBuilder
import androidx.core.content.ContextCompat

class AllAssessAdapter : ItemProvider<AssessmentBean>() {

    override fun onBindViewHolder(holder: BaseViewHolder, data: AssessmentBean) {
        // Label 0 shows "热门" with the tag selected, and label 1 shows "免费" unselected. Any other
        // label hides the tag with GONE, so the text set for it is never seen.
        holder.setText2(R.id.tv_tag, if (data.label == 0) "热门" else "免费")
                .setViewSelected(R.id.tv_tag, data.label == 0)
                .setViewVisibility(
                        R.id.tv_tag,
                        if (data.label == 0 || data.label == 1) View.VISIBLE else View.GONE
                )

        holder.setImageUrlWithPlaceholder(
                R.id.img_head,
                data.imageUrl,
                R.drawable.avatar_rect_placeholder,
                R.drawable.avatar_rect_placeholder
        )

        holder.setText2(R.id.tv_title, data.appraisalName)
        holder.setText2(R.id.tv_desc, data.introduce)

        holder.setText2(R.id.tv_status, data.classifyName)
        // The count is built as a span: the browse value, then "人测过" appended, with
        // setForegroundColor applied after the append.
        holder.setText2(
                R.id.tv_num, SpanBuilder.create(data.browse)
                .append("人测过")
                .setForegroundColor(R.color.color_v2_A8ACBE)
                .build()
        )
        data.appraisalPrice.let {
            // The zero test is an exact comparison with 0.0. A price of 0.0 shows "免费" and marks
            // tv_price selected, while 19.9 shows "￥" followed by FormatUtils.formatInteger(19.9)
            // and leaves it unselected.
            if (it != 0.0) {
                holder.setText2(R.id.tv_price, "￥${FormatUtils.formatInteger(data.appraisalPrice)}")
            } else {
                holder.setText2(R.id.tv_price, "免费")
            }
        }
        holder.setViewSelected(R.id.tv_price, data.appraisalPrice == 0.0)

        val textView = holder.getView(R.id.tv_status) as TUITextView
        // Each recognized classifyColor sets a light fill, applied by commit, and a darker stroke,
        // applied by commitStroke. Any other value makes no color call and leaves the
        // TUITextView's current colors in place.
        if (data.classifyColor == 1) {
            textView.uiHelper.setFillColor(ContextCompat.getColor(holder.context, R.color.color_v2_FFF0D9))
                    .commit()
            textView.uiHelper.setStrokeColor(ContextCompat.getColor(holder.context, R.color.color_v2_ffb444))
                    .commitStroke()
        } else if (data.classifyColor == 2) {
            textView.uiHelper.setFillColor(ContextCompat.getColor(holder.context, R.color.color_v2_FFE5E4))
                    .commit()
            textView.uiHelper.setStrokeColor(ContextCompat.getColor(holder.context, R.color.color_v2_ff4444))
                    .commitStroke()
        } else if (data.classifyColor == 3) {
            textView.uiHelper.setFillColor(ContextCompat.getColor(holder.context, R.color.color_v2_DFEDFF))
                    .commit()
            textView.uiHelper.setStrokeColor(ContextCompat.getColor(holder.context, R.color.color_v2_2f75cf))
                    .commitStroke()
        } else if (data.classifyColor == 4) {
            textView.uiHelper.setFillColor(ContextCompat.getColor(holder.context, R.color.color_v2_D9FFDB))
                    .commit()
            textView.uiHelper.setStrokeColor(ContextCompat.getColor(holder.context, R.color.color_v2_15B52F))
                    .commitStroke()
        }
    }

    override fun layoutId(): Int {
        return R.layout.item_assess_all
    }
}
