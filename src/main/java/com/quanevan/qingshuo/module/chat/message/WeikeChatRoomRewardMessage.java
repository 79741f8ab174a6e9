/*
 * Pairs an IM SDK message, which goes to the UIMessage base, with a reward payload bean that is
 * stored once and read back through getDataBean.
 */
package com.quanevan.qingshuo.module.chat.message;

import com.quanevan.qingshuo.module.chat.bean.TIMWeikeChatRoomReward;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMMessage;

public class WeikeChatRoomRewardMessage extends UIMessage {
    /**
     * Set only in the constructor. It is null if the caller passes null.
     */
    private TIMWeikeChatRoomReward bean;

    public WeikeChatRoomRewardMessage(V2TIMMessage message, TIMWeikeChatRoomReward bean) {
        super(message);
        this.bean=bean;
    }

    @Override
    public void onClick(BaseViewHolder holder) {

    }

    @Override
    public void bindHolder(BaseViewHolder holder) {

    }

    public TIMWeikeChatRoomReward getDataBean() {
        return bean;
    }
}
