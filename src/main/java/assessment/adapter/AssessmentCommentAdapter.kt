/*
 * Binds one comment row from an AssessmentEvaBean: avatar with placeholder, name, emoji-processed
 * comment text and a like count. The count's selected state follows hasAdmire. Tapping the count
 * forwards the bean to the stored CommentClickListener, which is fixed by the first registration.
 */
package assessment.adapter

import android.view.View
import app.message.EmojiManager
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.assessment.bean.AssessmentEvaBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class AssessmentCommentAdapter : ItemProvider<AssessmentEvaBean>() {
    override fun layoutId(): Int = R.layout.item_assess_comment

    override fun onBindViewHolder(holder: BaseViewHolder, data: AssessmentEvaBean) {
        holder.setImageUrlWithPlaceholder(
            R.id.img_header, data.imgUrl,
            R.drawable.avatar_rect_placeholder,
            R.drawable.avatar_rect_placeholder
        )
        holder.setText2(R.id.tv_name, data.userName)
        holder.setText2(
            R.id.tv_receiver_content,
            EmojiManager.getInstance().replaceEmoji(holder.context, data.comment)
        )
            .setViewVisibility(R.id.tv_receiver_content, View.VISIBLE)
        holder.setText2(R.id.tv_warning, data.goodNum.toString())
        // Only hasAdmire == 1 marks the count selected; 0 or any other value leaves it unselected.
        holder.setViewSelected(R.id.tv_warning, data.hasAdmire == 1)
        holder.setOnClickListener2(
            R.id.tv_warning
        ) { v: View? ->
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(data, holder.getDataCount())
            }
        }
    }

    interface CommentClickListener {
        fun onItemClick(data: AssessmentEvaBean, position: Int)
    }

    /**
     * Stays null until setOnItemClickListener first runs.
     */
    private var onItemClickListener: CommentClickListener? = null

    // only the first listener set is kept
    fun setOnItemClickListener(onclick: CommentClickListener) {
        if (onItemClickListener == null) {
            this.onItemClickListener = onclick
        }
    }
}
