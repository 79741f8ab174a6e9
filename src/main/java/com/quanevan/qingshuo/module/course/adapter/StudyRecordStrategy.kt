/*
 * Binds a StudyNoteItem into an item_study_record row like the list variant, and also fills a
 * StudyRoundHeadView with avatar URLs split from photoUrl. Praise clicks reach a single
 * StudyRecordOnClickListener, and only the first one registered is kept.
 */
package com.quanevan.qingshuo.module.course.adapter

import android.view.View

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem
import com.quanevan.qingshuo.module.course.view.StudyRoundHeadView
import com.quanevan.qingshuo.utils.OnDoubleClickListener
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

/**
 * 学习详情笔记 adapter
 */
class StudyRecordStrategy : Strategy<StudyNoteItem>() {

    private var onStudyRecordPraise: StudyRecordOnClickListener? = null

    override fun layoutId(): Int = R.layout.item_study_record

    override fun onBindViewHolder(holder: FasterHolder, data: StudyNoteItem) {
        holder.setImage(
            R.id.iv_head, data.userPhotoUrl, R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder
        )
        holder.setText(R.id.tv_name, data.userNickname)
        holder.setText(R.id.tv_record, data.note)
        holder.setText(R.id.tv_good, "${data.count}")
        holder.setSelected(R.id.tv_good, data.hasAdmire == 0)

        var headList = data.photoUrl
        // A null or empty photoUrl hides the head strip with GONE, so the row reserves no space
        // for it.
        if (headList != null && headList != "") {
            //拼成的headList用","分割，需要转成字符串集合
            val result: MutableList<String> = mutableListOf()
            // For "a,b,c" the split gives three entries. A trailing comma adds an empty-string
            // entry, which is passed on to setHeadData unchanged.
            val list = headList.split(",")
            for (i in list.indices) {
                result.add(list[i])
            }
            (holder.findViewById(R.id.show_head) as StudyRoundHeadView).setHeadData(result.toMutableList())
            holder.setVisibility(R.id.show_head, View.VISIBLE)
        } else {
            holder.setVisibility(R.id.show_head, View.GONE)
        }


        // A rebound row gets a fresh listener that captures the current data. The null check lets
        // clicks do nothing until a listener has been registered.
        holder.setOnClickListener(R.id.tv_good, object : OnDoubleClickListener() {
            override fun OnDoubleClickListener(v: View?) {
                if (onStudyRecordPraise != null) {
                    onStudyRecordPraise!!.onStudyRecordPraiseClick(data, holder.listPosition)
                }
            }
        })

    }

    fun setStudyRecordOnClickListener(onClick: StudyRecordOnClickListener) {
        // Once a listener is set, later calls are ignored, so replacing it needs a new strategy
        // instance.
        if (onStudyRecordPraise == null) {
            onStudyRecordPraise = onClick
        }
    }

    interface StudyRecordOnClickListener {
        fun onStudyRecordPraiseClick(data: StudyNoteItem, position: Int)
    }
}
