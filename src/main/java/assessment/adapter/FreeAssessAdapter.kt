/*
 * Binds an AssessmentBean into an item_free_assess card, which AssessmentIndexAdapter uses for the
 * two-column grid of showType 1.
 */
package assessment.adapter

import android.view.View
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider
import app.util.FormatUtils

class FreeAssessAdapter : ItemProvider<AssessmentBean>() {

    override fun onBindViewHolder(holder: BaseViewHolder, data: AssessmentBean) {
        holder.setImageUrl(R.id.img_head, data.imageUrl)
        holder.setText2(R.id.tv_title, data.appraisalName)
        holder.setText2(R.id.tv_count, "${data.browse}人已测")
        // Only label 0 ("热门", selected) and label 1 ("免费") make the tag visible. Every other label
        // hides it.
        holder.setText2(R.id.tv_tag, if (data.label == 0) "热门" else "免费")
                .setViewSelected(R.id.tv_tag, data.label == 0)
                .setViewVisibility(
                        R.id.tv_tag,
                        if (data.label == 0 || data.label == 1) View.VISIBLE else View.GONE
                )

        data.appraisalPrice.let {
            // A price of exactly 0.0 shows "立即测试" and selects tv_price. Any other price shows "￥"
            // plus FormatUtils.formatInteger of that price.
            if (it != 0.0) {
                holder.setText2(R.id.tv_price, "￥${FormatUtils.formatInteger(data.appraisalPrice)}")
            } else {
                holder.setText2(R.id.tv_price, "立即测试")
            }
        }
        holder.setViewSelected(R.id.tv_price, data.appraisalPrice == 0.0)
    }

    override fun layoutId(): Int {
        return R.layout.item_free_assess
    }

}
