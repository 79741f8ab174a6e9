/*
 * Builds the mentor status tip in a chat: a plain status sentence followed by a colored action
 * phrase, chosen from the consult service flag, the consultation switch and isDay. The chosen type
 * codes go to a single registered listener when the tip is tapped. A type of -1 means the tip has
 * no action.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.MentorStatusBean;
import com.quanevan.qingshuo.utils.OnDoubleClickListener;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MentorStatusStrategy extends Strategy<MentorStatusBean> {
    public interface MentorStatusOnClickListener {
        void onClick(int type, int extraType);
    }

    private MentorStatusOnClickListener onClickListener;

    /**
     * These scratch values are shared by every bind of this strategy. Each bind resets them first
     * so a row does not inherit the previous row's choice.
     */
    private String status = "";
    private String desc = "";

    private int type = -1;
    private int extraType = -1;

    @Override
    public int layoutId() {
        return R.layout.item_chat_message_mentor_status;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorStatusBean data) {
        status = "TA当前正在休息，";
        desc = "可接单提醒我";
        type = -1;
        extraType = -1;

        // consultService 1 with switch 1 gives type 2 by day and type 1 otherwise. consultService
        // 1 with switch 0 gives type 1. Any other combination keeps the reset text and type -1.
        if (data.getConsultService() == 1 && data.getConsultationSwitch() == 1) {
            if (data.isDay()) {
                status = "TA当前不在线，";
                desc = "喊TA上线";
                type = 2;
                extraType = 2;
            } else {
                status = "TA当前正在休息，";
                desc = "可接单提醒我";
                type = 1;
                extraType = 1;
            }
        } else if (data.getConsultService() == 1 && data.getConsultationSwitch() == 0) {
            status = "TA当前正在休息，";
            desc = "可接单提醒我";
            type = 1;
            extraType = 1;
        }
        holder.setText(R.id.tip, SpannableFactory.create(status)
                .append(desc).foregroundResColor(R.color.color_v2_29a3ff)
                .build());
        // Copied into locals because the next bind overwrites the fields, while this handler must
        // keep the values of this row.
        final int clickType = type;
        final int clickExtraType = extraType;
        holder.setOnClickListener(R.id.tip, new OnDoubleClickListener() {
            @Override
            public void OnDoubleClickListener(View v) {
                if (onClickListener != null && clickType != -1) {
                    onClickListener.onClick(clickType, clickExtraType);
                }
            }
        });
    }

    /**
     * The first non-null listener is kept, and later calls are ignored.
     */
    public void setMentorStatusOnClickListener(MentorStatusOnClickListener onClickListener) {
        if (this.onClickListener == null){
            this.onClickListener = onClickListener;
        }
    }
}
