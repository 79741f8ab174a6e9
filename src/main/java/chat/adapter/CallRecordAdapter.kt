/*
 * Fills one call-record row with a 1-based row number, a total duration built from the minute and
 * second fields, and the start and end times.
 */
package chat.adapter

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.chat.bean.CallRecordBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class CallRecordAdapter : ItemProvider<CallRecordBean>() {

    override fun onBindViewHolder(helper: BaseViewHolder, item: CallRecordBean) {
        // adapterPosition counts from zero, so the first row shows "1".
        helper.setText(R.id.tv_number, (helper.adapterPosition + 1).toString())
        val sb = StringBuilder()
        // Minutes are split into hours only above 60. For example, 125 minutes and 8 seconds gives
        // "2小时5分钟8秒", while exactly 60 stays "60分钟8秒".
        if (item.minute > 60) {
            val hour = item.minute / 60
            sb.append(hour.toString() + "小时")
            sb.append((item.minute - hour * 60).toString() + "分钟")
        } else {
            sb.append(item.minute.toString() + "分钟")
        }
        sb.append(item.second.toString() + "秒")
        helper.setText(R.id.tv_total_time, sb)
                .setText(R.id.tv_start_time, item.callStartTime)
                .setText(R.id.tv_end_time, item.callEndTime)

    }

    override fun layoutId() = R.layout.item_call_record
}
