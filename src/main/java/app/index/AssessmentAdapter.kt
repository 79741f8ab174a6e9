/*
 * Binds one assessment row: an avatar thumbnail, the assessment name, a styled count of testers
 * and a price label.
 */
package app.index

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider
import app.util.FormatUtils
import app.util.SpanBuilder

class AssessmentAdapter : ItemProvider<AssessmentBean>() {

    override fun onBindViewHolder(holder: BaseViewHolder, data: AssessmentBean) {
        // Loads two variants of the same image URL, one with 33×33 size parameters and one with
        // 130×130, using the same placeholder for both.
        holder.setThumbnailImageUrl(R.id.img_head, data.imageUrl + "?imageView2/1/w/33/h/33", data.imageUrl + "?imageView2/1/w/130/h/130",
            R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder)
        holder.setText2(R.id.tv_title, data.appraisalName)
        holder.setText2(R.id.tv_num, SpanBuilder.of(data.browse).append("人已测").color(R.color.color_v2_A8ACBE).build())
        // The price is compared exactly with 0.0: a price of 0.0 shows 免费, while 9.9 shows ￥
        // followed by FormatUtils.formatInteger's output.
        if (data.appraisalPrice != 0.0) {
            holder.setText2(R.id.tv_price, "￥" + FormatUtils.formatInteger(data.appraisalPrice))
        } else {
            holder.setText2(R.id.tv_price, "免费")
        }
        // Only free items get the selected state, so the selected styling of tv_price marks them.
        holder.setViewSelected(R.id.tv_price, data.appraisalPrice == 0.0)

    }

    override fun layoutId(): Int = R.layout.item_assess_index
}
