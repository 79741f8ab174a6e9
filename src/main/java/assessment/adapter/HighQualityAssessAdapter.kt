/*
 * Binds an AssessmentBean into an item_high_quality_assess row, the vertical list
 * AssessmentIndexAdapter uses for showType values other than 1 and 2. The bound fields and rules
 * match AllAssessAdapter: cover image with placeholders, tag, title, introduction, category,
 * tested count, price and category badge. Every view is set from the bean alone, except the badge
 * colors, which only classifyColor 1 to 4 change.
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

class HighQualityAssessAdapter : ItemProvider<AssessmentBean>() {

    override fun onBindViewHolder(holder: BaseViewHolder, data: AssessmentBean) {
        holder.setImageUrlWithPlaceholder(
            R.id.img_head,
            data.imageUrl,
            R.drawable.avatar_rect_placeholder,
            R.drawable.avatar_rect_placeholder
        )

        // The tag is visible only for label 0 ("热门", selected) or label 1 ("免费"). Any other label
        // sets it GONE.
        holder.setText2(R.id.tv_tag, if (data.label == 0) "热门" else "免费")
            .setViewSelected(R.id.tv_tag, data.label == 0)
            .setViewVisibility(
                R.id.tv_tag,
                if (data.label == 0 || data.label == 1) View.VISIBLE else View.GONE
            )

        holder.setText2(R.id.tv_title, data.appraisalName)
        holder.setText2(R.id.tv_desc, data.introduce)
        holder.setText2(R.id.tv_status, data.classifyName)
        // SpanBuilder starts from the browse value, appends "人测过", then applies setForegroundColor
        // before building the text.
        holder.setText2(
            R.id.tv_num, SpanBuilder.create(data.browse)
                .append("人测过")
                .setForegroundColor(R.color.color_v2_A8ACBE)
                .build()
        )
        data.appraisalPrice.let {
            // Zero is matched exactly. A price of 0.0 shows "免费" with tv_price selected, while
            // 25.0 shows "￥" plus FormatUtils.formatInteger(25.0) and stays unselected.
            if (it != 0.0) {
                holder.setText2(R.id.tv_price, "￥${FormatUtils.formatInteger(data.appraisalPrice)}")
            } else {
                holder.setText2(R.id.tv_price, "免费")
            }
        }
        holder.setViewSelected(R.id.tv_price, data.appraisalPrice == 0.0)

        val textView = holder.getView(R.id.tv_status) as TUITextView
        // Each of the values 1 to 4 pairs a fill color, applied by commit, with a stroke color,
        // applied by commitStroke. Other values leave the TUITextView's current colors as they
        // are.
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
        return R.layout.item_high_quality_assess
    }
}
