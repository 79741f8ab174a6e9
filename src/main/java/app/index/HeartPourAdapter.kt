/*
 * Binds a row for an off-line pour and sends a tap on its container to the one listener held by
 * this provider.
 */
package app.index

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class HeartPourAdapter : ItemProvider<HeartPourBean>() {

    override fun onBindViewHolder(holder: BaseViewHolder, data: HeartPourBean) {
        holder
            .setImageUrl(R.id.img_cover, data.cover)
            .setText2(R.id.tv_title, data.theme)
            .setImageUrl(R.id.img_mentor_head,data.photoUrl)
            .setText2(R.id.tv_mentor_name,data.mentorName)

        // The lambda reads listener at tap time, not at bind time, so a listener set later still
        // gets clicks; with none set, the tap is ignored.
        holder.setOnClickListener2(R.id.ll_container) {
            listener?.onItemClick(data)
        }
    }

    override fun layoutId(): Int = R.layout.item_index_heart_pour_off_line
    var listener: OnItemClickListener? = null

    /**
     * Only the first listener is kept; later calls do nothing while one is set, although the
     * public var can still be reassigned directly.
     */
    fun setListenerOnce(onListener: OnItemClickListener) {
        if (listener == null) {
            listener = onListener
        }
    }


    interface OnItemClickListener {
        fun onItemClick(item: HeartPourBean)
    }
}
