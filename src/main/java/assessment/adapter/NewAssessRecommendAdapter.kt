/*
 * Binds an AssessmentBean into an item_new_assess_recommend card for the horizontal list of
 * showType 2: image, title, tested count and tag, with no price.
 */
package assessment.adapter

import android.view.View
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class NewAssessRecommendAdapter : ItemProvider<AssessmentBean>() {


    override fun onBindViewHolder(holder: BaseViewHolder, data: AssessmentBean) {
        holder.setImageUrl(R.id.img_head, data.imageUrl)
        holder.setText2(R.id.tv_title, data.appraisalName)
        holder.setText2(R.id.tv_count, "${data.browse}人已测")
        // The tag shows for label 0 ("热门", selected) and label 1 ("免费"). Other labels set it GONE.
        holder.setText2(R.id.tv_tag, if (data.label == 0) "热门" else "免费")
            .setViewSelected(R.id.tv_tag, data.label == 0)
            .setViewVisibility(
                R.id.tv_tag,
                if (data.label == 0 || data.label == 1) View.VISIBLE else View.GONE
            )


    }

    override fun layoutId(): Int {
        return R.layout.item_new_assess_recommend
    }
}
