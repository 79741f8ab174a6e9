/*
 * Binds a MineCourseTypeBean as a tab-like row: the name, a flag view shown only when isCheck is
 * true, and name text that is drawn larger and bold when checked.
 */
package com.quanevan.qingshuo.module.course.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.MineCourseTypeBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class MineCourseTypeStrategy : Strategy<MineCourseTypeBean>() {
    override fun layoutId(): Int = R.layout.item_mine_course_type

    override fun onBindViewHolder(holder: FasterHolder, data: MineCourseTypeBean) {
        holder.setText(R.id.tv_name, data.name)
        // INVISIBLE rather than GONE keeps the flag's space, so the row's layout does not shift
        // between the checked and unchecked states.
        holder.setVisibility(R.id.view_flag, if (data.isCheck) View.VISIBLE else View.INVISIBLE)
        val view = holder.findViewById(R.id.tv_name) as TextView
        if (data.isCheck) {
            view.textSize = 20F
            view.typeface = Typeface.DEFAULT_BOLD
        } else{
            // 16 and 20 are sizes in sp, which is the unit the TextView textSize setter uses.
            view.textSize = 16F
            view.typeface = Typeface.DEFAULT
        }
    }

}
