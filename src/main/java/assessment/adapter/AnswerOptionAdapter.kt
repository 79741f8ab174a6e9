/*
 * Binds each answer option's text into a row. The one row whose optionId equals the stored
 * selection is shown as selected and gets a visible check mark.
 */
package assessment.adapter

import android.view.View
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.assessment.bean.QuestionOption
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class AnswerOptionAdapter : ItemProvider<QuestionOption>() {

    private var selectedOptionId: String = ""

    override fun layoutId(): Int = R.layout.item_assess_play_content

    override fun onBindViewHolder(holder: BaseViewHolder, data: QuestionOption) {
        // INVISIBLE keeps the check mark's space, so the text does not shift when the selection
        // changes.
        holder.setViewSelected(R.id.ll_container, data.optionId == selectedOptionId)
            .setViewVisibility(
                R.id.img_check,
                if (data.optionId == selectedOptionId) View.VISIBLE else View.INVISIBLE
            )
            .setText2(R.id.tv_content, data.contents)
    }

    /**
     * Takes effect only when rows are next bound.
     */
    fun setSelectedOptionId(answer: String) {
        selectedOptionId = answer
    }

}
