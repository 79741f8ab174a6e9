/*
 * Binds one live-stream row from HeartLiveBean: texts and images, a tag background colour chosen
 * from the tag text, and a tap on the mentor block that opens MentorDetailActivity with the
 * mentor's user id.
 */
package heart.list

import android.content.Intent
import androidx.core.content.ContextCompat
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity
import com.quanevan.qingshuo.module.heart.bean.HeartLiveBean
import com.quanevan.qingshuo.view.tui.TUITextView
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

/**
 * 直播-列表
 */
class HeartLiveAdapter : ItemProvider<HeartLiveBean>() {

    override fun layoutId(): Int {
        return R.layout.item_heart_live_list
    }


    override fun onBindViewHolder(holder: BaseViewHolder, data: HeartLiveBean) {
        // The listener count is followed by the suffix 人旁听, so a count of 12 shows as "12人旁听".
        holder.setText(R.id.tv_pour_title, data.theme)
            .setImageUrl(R.id.img_content, data.cover)
            .setText(R.id.tv_tag, data.tag)
            .setText(R.id.tv_listen_number, StringBuilder(data.listenerCount.toString())
                .append("人旁听").toString())
            .setText(R.id.tv_mentor_name, data.mentorName)
            .setImageUrl(R.id.img_mentor_header, data.photoUrl)
        // The cast throws ClassCastException if tv_tag in item_heart_live_list is not a
        // TUITextView.
        val textView = holder.getView(R.id.tv_tag) as TUITextView
        // The four colours are resolved from the holder's context on every bind, and their order
        // fixes the index used by the when below.
        val list = arrayListOf(
            ContextCompat.getColor(holder.getContext(), R.color.color_v2_ff5634),
            ContextCompat.getColor(holder.getContext(), R.color.color_v2_ff3b84),
            ContextCompat.getColor(holder.getContext(), R.color.color_v2_29a3ff),
            ContextCompat.getColor(holder.getContext(), R.color.color_v2_48b55f)
        )
        textView.uiHelper.backgroundColor(list[0]).applyBackground()
        // The tag text picks the colour: "婚姻" picks index 0, "情绪" index 1, "职场" index 2, and any
        // unlisted tag index 3. This call runs after the one above, so its colour is the one that
        // remains.
        when (data.tag) {
            "亲子", "婚姻", "家庭", "恋爱" -> list[0]
            "情绪" -> list[1]
            "职场" -> list[2]
            else -> list[3]
        }.let {
            textView.uiHelper.backgroundColor(it).applyBackground()
        }
        holder.setOnClickListener(R.id.rl_mentor_info) { view ->
            val intent = Intent(holder.getContext(), MentorDetailActivity::class.java)
            // The id travels under the key extra_mentor_id, so the receiving screen has to read
            // that key.
            intent.putExtra("extra_mentor_id", data.mentorUserId)
            holder.getContext().startActivity(intent)
        }
    }


}
