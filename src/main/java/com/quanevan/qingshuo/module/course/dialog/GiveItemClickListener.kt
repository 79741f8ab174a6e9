/*
 * Makes a tapped count in the gift dialog's grid the only checked entry and copies its count into
 * the dialog.
 */
package com.quanevan.qingshuo.module.course.dialog

import android.view.View

import com.quanevan.qingshuo.module.course.bean.CourseGiveBean
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter

class GiveItemClickListener(abstractAdapter: RecyclerAdapter<CourseGiveBean>?,dialog: CourseGiveDialog) : RecyclerAdapter.OnItemClickListener {

    private val adapter = abstractAdapter
    private val dialog = dialog


    override fun onItemClick(recyclerAdapter: RecyclerAdapter<*>?, view: View?, position: Int) {
        // 只保留点击项的选中状态
        for (bean in adapter!!.getData()) {
            bean.isCheck = false
        }
        adapter.getItem(position).isCheck = true
        adapter.notifyDataSetChanged()

        // Writing giveCount before calling updateCount makes the plus and minus buttons count from
        // the tapped value.
        dialog.giveCount = adapter.getItem(position).item
        dialog.updateCount(dialog.giveCount)
    }

}
