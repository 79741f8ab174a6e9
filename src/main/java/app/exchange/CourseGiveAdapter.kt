/*
 * Fills one course row and switches part of it on the mode field. Mode 0 shows the purchase time
 * and the send area; any other value shows the recipient's nickname and hides that area. Taps on
 * the send area pass through a throttled listener to an optional give listener.
 */
package app.exchange

import android.view.View
import app.util.ThrottledClickListener
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class CourseGiveAdapter : ItemProvider<CourseBean>() {

    var clickListener: OnCourseGiveClickListener? = null
    var mode: Int = 0

    override fun onBindViewHolder(holder: BaseViewHolder, item: CourseBean) {
        holder.setImageUrl(R.id.img_head, item.cover)
        holder.setText2(R.id.tv_title, item.name)
        holder.setText2(R.id.tv_desc, item.des)
        // Mode is read on every bind, so a change only shows in rows bound afterwards.
        if (mode == 0) {
            holder.setText2(R.id.tv_time, "购于：${item.buyTime}")
            // Visibility is set in both branches because rows are recycled, and a row hidden in
            // one mode may be reused in the other.
            holder.setViewVisibility(R.id.rl_send_container, View.VISIBLE)
        } else {
            holder.setText2(R.id.tv_time, "赠予：${item.cashNickname}")
            holder.setViewVisibility(R.id.rl_send_container, View.GONE)
        }
        holder.setOnClickListener2(R.id.rl_send_container, object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
               // The listener is read at tap time; if it is null the click is swallowed.
               if (clickListener != null) {
                   clickListener!!.onGiveClick(item)
               }
            }
        })
    }

    fun setDefaultClickListener(onClickListener: OnCourseGiveClickListener) {
        // The first listener is kept, and later calls do nothing unless the field was cleared.
        if (clickListener == null) {
            this.clickListener = onClickListener
        }
    }

    interface OnCourseGiveClickListener {
        fun onGiveClick(courseBean: CourseBean)
    }

    override fun layoutId() = R.layout.item_course_give
}
