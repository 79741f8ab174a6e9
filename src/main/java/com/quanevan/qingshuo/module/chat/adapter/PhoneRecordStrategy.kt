/*
 * Binds one phone record row in item_phone_record. It shows a formatted duration, a text tag and
 * an icon both chosen by type, and the call start time.
 */
package com.quanevan.qingshuo.module.chat.adapter

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.chat.bean.PhoneRecordBean
import com.quanevan.qingshuo.utils.FormatUtils
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class PhoneRecordStrategy() : Strategy<PhoneRecordBean>() {

    override fun onBindViewHolder(holder: FasterHolder, data: PhoneRecordBean) {
        // The second field is multiplied by 1000 before formatting, so 90 seconds is passed as
        // 90000. The tag reads phone (电话) for 1, voice (语音) for 2, and video (视频) for anything
        // else.
        holder.setText(R.id.tv_time, FormatUtils.formatTimeFully(data.second * 1000))
            .setText(R.id.tv_tag, if (data.type == 1) "电话" else if (data.type == 2) "语音" else "视频")
            .setText(R.id.tv_date, data.callStartTime)
            .setImage(
                R.id.img_tag,
                when (data.type) {
                    // This uses the same mapping as the text tag. Any type other than 1 or 2,
                    // including 0, falls through to the video icon.
                    1 -> R.drawable.icon_record_phone
                    2 -> R.drawable.icon_record_radio
                    else -> R.drawable.icon_record_video
                }
            )
    }

    override fun layoutId(): Int {
        return R.layout.item_phone_record
    }
}
