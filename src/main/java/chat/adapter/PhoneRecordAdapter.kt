/*
 * Fills one call-log row with a clock-style duration, a label and icon chosen by type, and the
 * start time as given.
 */
package chat.adapter

import app.util.FormatUtils
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.chat.bean.PhoneRecordBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class PhoneRecordAdapter : ItemProvider<PhoneRecordBean>() {

    override fun onBindViewHolder(holder: BaseViewHolder, item: PhoneRecordBean) {
        // The second field is multiplied by 1000 before formatting, turning seconds into
        // milliseconds.
        holder.setText2(R.id.tv_time,
                FormatUtils.formatDurationClock(item.second * 1000))
                .setText2(R.id.tv_tag, when (item.type) {
                    1 -> "电话"
                    2 -> "语音"
                    else -> "视频"
                })
                .setText2(R.id.tv_date, item.callStartTime)
                .setImageRes(R.id.img_tag, when (item.type) {
                    1 -> R.drawable.icon_record_phone
                    2 -> R.drawable.icon_record_radio
                    else -> R.drawable.icon_record_video
                })
    }

    override fun layoutId() = R.layout.item_phone_record
}
