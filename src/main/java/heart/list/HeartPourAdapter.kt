/*
 * Binds one case row from HeartPourBean and forwards taps on the mentor block to a single
 * PourClickListener. setListenerIfAbsent installs that listener only once.
 */
package heart.list

import android.view.View
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

/**
 * 个案-列表
 */
class HeartPourAdapter : ItemProvider<HeartPourBean>() {

    /**
     * It has to be set before the first tap, because onPourClick dereferences it with !!.
     */
    var listener: PourClickListener? = null

    override fun layoutId(): Int {
        return R.layout.item_heart_pour_list
    }

    private fun onPourClick(data: HeartPourBean, view: View) {
        listener!!.onClick(data)
    }


    override fun onBindViewHolder(holder: BaseViewHolder, data: HeartPourBean) {
        holder.setText(R.id.tv_pour_title, data.theme)
            .setText(R.id.tv_mentor_name, data.mentorName)
            .setText(R.id.tv_mentor_info, data.title)
            .setImageUrl(R.id.img_mentor_header, data.photoUrl)

        // The lambda captures the bean bound in this call, so the listener receives the row that
        // was just drawn.
        holder.setOnClickListener(R.id.rl_mentor_info) { view -> onPourClick(data, view) }
    }


    /**
     * 只设置第一次的listener
     */
    fun setListenerIfAbsent(pour: PourClickListener) {
        // Later calls are ignored while a listener is present, though the public var can still be
        // assigned directly.
        if (listener == null) {
            listener = pour
        }
    }

    interface PourClickListener {
        fun onClick(heartPourBean: HeartPourBean)
    }


}
