/*
 * Binds one lesson row in a course's lesson list: the title, the audio length, a free-listen badge
 * and a play or lock icon. The host sets the currently playing lesson id and the course-wide free
 * flag beforehand, and the title is marked selected for the row whose id matches. A tap on the
 * play area reports the lesson, its position and the free flag to the single registered
 * CourseListPlayOnClickListener.
 */
package com.quanevan.qingshuo.module.course.adapter

import android.view.View

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean
import com.quanevan.qingshuo.utils.OnDoubleClickListener
import com.quanevan.qingshuo.utils.TimeUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class CourseListStrategy : Strategy<CourseInfoBean>() {
    private var courseListPlay: CourseListPlayOnClickListener? = null
    private var free: Boolean = false
    /**
     * -1 is the initial value, so no row is selected until setCourseId is called (unless a
     * lesson's own id is -1). The value is read during binding, so a change shows only after rows
     * are bound again.
     */
    private var courseId: Long = -1

    override fun layoutId(): Int {
        return R.layout.item_course_list
    }

    fun setCourseFree(free: Boolean) {
        this.free = free
    }

    fun setCourseId(courseId: Long) {
        this.courseId = courseId
    }

    override fun onBindViewHolder(holder: FasterHolder, data: CourseInfoBean) {
        holder.setText(R.id.item_course_title, data.name).setSelected(R.id.item_course_title, data.id == courseId)

        holder.setText(R.id.item_course_total_time, TimeUtils.getCourseTime(data.audioLength))
        // Types 1 and 2 show the free-listen badge and are always playable; type 3 is playable
        // only when isBuy is true.
        holder.setVisibility(R.id.img_free_listen, if (data.type == 2 || data.type == 1) View.VISIBLE else View.GONE)

        if (data.type == 1 || data.type == 2) {
            // When isCheck is false this draws icon_course_pause, and when it is true it draws
            // icon_course_play.
            holder.setImage(R.id.img_play, if (!data.isCheck) R.drawable.icon_course_pause else R.drawable.icon_course_play)
        } else if (data.type == 3) {
            if (data.isBuy) {
                holder.setImage(R.id.img_play, if (!data.isCheck) R.drawable.icon_course_pause else R.drawable.icon_course_play)
            } else {
                holder.setImage(R.id.img_play, R.drawable.icon_course_lock)
            }
        }
        //课程播放（传输 free）
        holder.setOnClickListener(R.id.root_play, object : OnDoubleClickListener() {
            override fun OnDoubleClickListener(v: View?) {
                if (courseListPlay != null) {
                    // free is read from the field when the tap happens, so a setCourseFree call
                    // after binding still affects rows already on screen.
                    courseListPlay!!.onPlayClick(data, holder.listPosition, free)
                }
            }
        })

    }

    interface CourseListPlayOnClickListener {
        fun onPlayClick(data: CourseInfoBean, position: Int, free: Boolean)
    }

    /**
     * Only the first listener is kept; later calls are ignored while one is already set.
     */
    fun setCourseListPlayOnClickListener(onClick: CourseListPlayOnClickListener) {
        if (courseListPlay == null)
            courseListPlay = onClick
    }
}
