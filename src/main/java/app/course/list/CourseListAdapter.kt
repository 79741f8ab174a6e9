/*
 * Binds one row of a course list: the title, the formatted audio length, a free-listen badge and a
 * play icon, which is chosen from the course type and the row's purchase and check state. The
 * hosting screen sets selectedId and playMode before binding. It registers one
 * OnCourseClickListener, which then receives every throttled tap on the row.
 */
package app.course.list

import android.view.View
import app.util.ThrottledClickListener
import app.util.TimeUtils
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class CourseListAdapter : ItemProvider<CourseInfoBean>() {

    interface OnCourseClickListener {
        fun onItemClick(courseBean: CourseInfoBean, selectedPosition: Int, isSubject: Boolean)
    }

    /**
     * The id of the highlighted course. The default of -1 highlights no row, assuming real ids are
     * never -1; rows whose id matches have tv_title selected.
     */
    var selectedId: Long = -1
    /**
     * Passed unchanged to the listener as its isSubject argument. Binding does not use it.
     */
    var playMode: Boolean = false
    private var clickListener: OnCourseClickListener? = null

    /**
     * Only the first listener is kept; later calls are ignored, so a listener can't be replaced
     * once set.
     */
    fun setClickListener(onClick: OnCourseClickListener) {
        if(clickListener == null)
            this.clickListener = onClick
    }

    override fun layoutId(): Int = R.layout.item_course_list

    override fun onBindViewHolder(holder: BaseViewHolder, data: CourseInfoBean) {
        holder.setText2(R.id.tv_title, data.name)
            .setViewSelected(R.id.tv_title, data.id == selectedId )
        holder.setText2(R.id.tv_time, TimeUtils.formatDuration(data.audioLength))
        // The badge shows for types 1 and 2 and is gone for every other type.
        holder.setViewVisibility(R.id.img_free_listen, if (data.type == 2 || data.type == 1) View.VISIBLE else View.GONE)
        if(data.type == 1 || data.type == 2)  //免费试听
            // Types 1 and 2 always show a play state icon, which flips on isCheck. Type 3 shows
            // one only when isBuy is true and a lock otherwise. For any other type, this method
            // never sets img_play.
            holder.setImageRes(R.id.img_play, if(!data.isCheck) R.drawable.icon_course_pause else R.drawable.icon_course_play )
        else if(data.type == 3){ //单课购买
            if(data.isBuy)
                holder.setImageRes(R.id.img_play, if(!data.isCheck) R.drawable.icon_course_pause else R.drawable.icon_course_play  )
            else
                holder.setImageRes(R.id.img_play, R.drawable.icon_course_lock)
        }

        // The listener captures this row's data and holder, so a tap reports the course that was
        // bound most recently. A tap does nothing until setClickListener has been called.
        holder.setOnClickListener2(R.id.fl_container, object : ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                if(clickListener != null)
                    clickListener!!.onItemClick(data, holder.dataCount, playMode)
            }
        })
    }
}
