/*
 * Binds a row for a live room that is on air. It fills in the cover, theme, mentor avatar and
 * name, listener count and tag, then starts the row's frame animation.
 */
package app.index

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.heart.bean.HeartLiveBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class HeartLiveAdapter : ItemProvider<HeartLiveBean>() {

    override fun onBindViewHolder(holder: BaseViewHolder, data: HeartLiveBean) {
        holder
            .setImageUrl(R.id.img_cover, data.cover)
            .setText2(R.id.tv_title, data.theme)
            .setImageUrl(R.id.img_mentor_head,data.photoUrl)
            .setText2(R.id.tv_mentor_name,data.mentorName)
            .setText2(R.id.tv_person_count,data.listenerCount)
            .setText2(R.id.tv_gag,data.tag)
        // The cast requires img_anim's drawable to be an AnimationDrawable; if the drawable is
        // null or of any other type, binding throws.
        val animDrawable = holder.getView<ImageView>(R.id.img_anim).drawable as AnimationDrawable
        animDrawable.start()
    }

    override fun layoutId(): Int = R.layout.item_index_heart_pour_on_line

}
