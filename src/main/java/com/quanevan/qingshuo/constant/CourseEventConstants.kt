/*
 * Groups string literals for course events in a companion object, so callers read each one as
 * CourseEventConstants.X without an instance, and each value is a distinct compile-time constant.
 */
package com.quanevan.qingshuo.constant

class CourseEventConstants {

    companion object {
        const val COURSE_COMMENT_REFRESH = "course_comment_refresh"
        const val COURSE_ADD_NOTE_SUCCESS = "add_note_success"
        const val COURSE_PLAY_STATUS = "course_play_status"
        const val COURSE_NEED_PAY = "course_need_pay"
        const val COURSE_BUY_SUCCESS = "course_buy_success"

        const val COURSE_NOTIFY_PLAY_FINISH = "course_notify_play_finish"
    }

}
