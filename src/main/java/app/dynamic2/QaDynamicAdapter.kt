/*
 * Binds a Q&A item: the question text, or a fixed prompt when it is empty, plus the first entry of
 * commentList as the answer. The answer shows as emoji-replaced text or, for type 1, as an audio
 * player.
 */
package app.dynamic2

import android.view.View
import app.message.EmojiManager
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.veiw.SoundDynamicPlayV2View
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class QaDynamicAdapter : ItemProvider<DynamicItemBean>() {

    override fun layoutId(): Int = R.layout.item_mentor_details_qa_dyanmic

    override fun onBindViewHolder(holder: BaseViewHolder, data: DynamicItemBean) {

        // A null or empty question shows a fixed prompt that sends the user to the detail page
        // instead of the text.
        if (data.content == null || data.content == "") {
            holder.setText2(R.id.tv_content, "[该问答以图片的形式展示，点击查看问答详情]")
        } else {
            holder.setText2(R.id.tv_content, EmojiManager.getInstance().replaceEmoji(holder.context, data.content))
        }
        var commentList = data.commentList

        // With no comments, both answer views are hidden and the row shows only the question.
        if (commentList == null || commentList.isEmpty()) {
            holder.setViewVisibility(R.id.play_view, View.GONE)
            holder.setViewVisibility(R.id.tv_receiver_content, View.GONE)
        } else {
            if (commentList[0].content != null && commentList[0].content != "")
            {
                holder.setViewVisibility(R.id.tv_receiver_content, View.VISIBLE)
                holder.setText2(
                    R.id.tv_receiver_content,
                    EmojiManager.getInstance().replaceEmoji(holder.context, commentList[0].content)
                )
            } else {

                holder.setViewVisibility(R.id.tv_receiver_content, View.GONE)
                holder.setText2(R.id.tv_receiver_content, "")
            }

            // type 1 overrides the text branch above: the text view is hidden again, and content
            // goes to the player as its audio source with audioLength.
            if (commentList[0].type == 1) {
                holder.setViewVisibility(R.id.tv_receiver_content, View.GONE)
                holder.setViewVisibility(R.id.play_view, View.VISIBLE)
                val view = holder.getView(R.id.play_view) as SoundDynamicPlayV2View
                view.bindAudio(commentList[0].content, commentList[0].audioLength)
                view.setOnClickListener { v -> stopPlayback(view, v) }
            } else {
                holder.setViewVisibility(R.id.play_view, View.GONE)
            }
        }
    }

    /**
     * Delegates each tap to togglePlay on the bound player.
     */
    private fun stopPlayback(view: SoundDynamicPlayV2View, v: View) {
        view.togglePlay()
    }


}
