/*
 * Holds integer codes that tell course kinds apart: test, free and paid.
 */
package com.quanevan.qingshuo.module.course.contract

class CourseEventContact {
    companion object {
        //课包
        const val TEST_COURSE = 1
        const val FREE_COURSE = 2
        const val PAY_COURSE = 3
    }
}
