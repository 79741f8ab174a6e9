/*
 * Binds a recommended-mentor row: avatar, nickname, one line with the dynamic and answer counts,
 * and the follow button's selected state. Follow and avatar taps go to MentorActionListener
 * through null-safe calls.
 */
package app.dynamic2

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.bean.RecommendMentorBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class RecommendMentorAdapter : ItemProvider<RecommendMentorBean>() {

    override fun layoutId(): Int = R.layout.item_follow_mentor_dynamic

    interface MentorActionListener {
        fun onFollowChanged(data: RecommendMentorBean, position: Int)

        fun onAvatarClick(mentorId: Long)
    }

    @JvmField
    var listener: MentorActionListener? = null

    override fun onBindViewHolder(holder: BaseViewHolder, data: RecommendMentorBean) {
        holder.setImageUrlWithPlaceholder(
            R.id.img_header,
            data.photoUrl,
            R.drawable.avatar_rect_placeholder,
            R.drawable.avatar_rect_placeholder
        )
        holder.setText2(R.id.tv_name, data.nickname)
        // Both counts share one line; e.g. 12 and 3 give 动态 12    问答 3.
        holder.setText2(R.id.tv_number, "动态 ${data.dynamicCount}    问答 ${data.answerCount}")
        holder.setViewSelected(R.id.img_follow, data.isFollowed)

        holder.setOnClickListener2(R.id.img_follow) {
            listener?.onFollowChanged(data, holder.dataCount)
        }
        holder.setOnClickListener2(R.id.img_header) {
            listener?.onAvatarClick(data.userId)
        }
    }

    /**
     * Only the first listener is kept; later calls are ignored while one is set.
     */
    fun setListener(onclick: MentorActionListener) {
        if (listener == null) {
            listener = onclick
        }
    }
}
