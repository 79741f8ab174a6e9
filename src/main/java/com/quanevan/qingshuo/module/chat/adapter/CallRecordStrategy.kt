/*
 * Binds one call record row in item_call_record. It shows a running index, a duration text built
 * from the minute and second fields, and the call's start and end time strings.
 */
package com.quanevan.qingshuo.module.chat.adapter

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.chat.bean.CallRecordBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class CallRecordStrategy() : Strategy<CallRecordBean>() {

    override fun onBindViewHolder(holder: FasterHolder, data: CallRecordBean) {
        holder.setText(R.id.tv_index, (holder.listPosition + 1).toString())

        val builder = StringBuilder()
        // Hours are split out only above 60 minutes. For example, 125 minutes gives 2 hours 5
        // minutes (2小时5分钟), while exactly 60 stays 60 minutes (60分钟).
        if (data.minute > 60) {
            builder.append((data.minute / 60).toString() + "小时")
            // Integer division drops the remainder, so this leaves the minutes left over: 125 -
            // 2*60 = 5.
            builder.append((data.minute - (data.minute / 60) * 60).toString() + "分钟")
        } else {
            builder.append(data.minute.toString() + "分钟")
        }
        builder.append(data.second.toString() + "秒")

        holder.setText(R.id.tv_time, builder)

        holder.setText(R.id.tv_start_time, data.callStartTime)
        holder.setText(R.id.tv_end_time, data.callEndTime)
    }

    override fun layoutId(): Int {
        return R.layout.item_call_record
    }
}
