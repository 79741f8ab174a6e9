/*
 * Holds a plain text tip, binds nothing into the holder and ignores taps; its text is reachable
 * only through getContent.
 */
package com.quanevan.qingshuo.module.chat.message;

import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMMessage;

public class GroupSystemTipMessage extends UIMessage {

    private String content;

    public GroupSystemTipMessage(V2TIMMessage realMessage, String content) {
        super(realMessage);
        this.content = content;
    }

    @Override
    public void bindHolder(BaseViewHolder holder) {
        //nothing
    }

    @Override
    public void onClick(BaseViewHolder holder) {
        //nothing
    }

    public String getContent() {
        return content;
    }
}
