// Stand-in for Tencent IM 4.x's TIMMessage: elements of a message, sent through the V2TIM in-process store.
package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    private TIMMessageOfflinePushSettings offlinePushSettings;
    V2TIMMessage v2;
    TIMConversation conversation;

    public TIMMessage() {
    }

    /** Wraps a message of the V2 store; its element becomes this message's only element. */
    TIMMessage(V2TIMMessage v2) {
        this.v2 = v2;
        if (v2.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            TIMTextElem text = new TIMTextElem();
            text.setText(v2.getTextElem().getText());
            elems.add(text);
        } else if (v2.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem c = v2.getCustomElem();
            TIMCustomElem custom = new TIMCustomElem();
            custom.setData(c.getData());
            custom.setDesc(c.getDescription());
            custom.setExt(c.getExtension());
            elems.add(custom);
        }
        if (v2.getOfflinePushInfo() != null) {
            offlinePushSettings = new TIMMessageOfflinePushSettings()
                    .setDescr(v2.getOfflinePushInfo().getDesc()).setExt(v2.getOfflinePushInfo().getExt());
        }
        boolean group = v2.getGroupID() != null;
        conversation = TIMManager.getInstance().getConversation(group ? TIMConversationType.Group : TIMConversationType.C2C,
                group ? v2.getGroupID() : v2.getUserID());
    }

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getMsgId() {
        return v2 == null ? null : v2.getMsgID();
    }

    public String getSender() {
        return v2 == null ? V2TIMManager.getInstance().getLoginUser() : v2.getSender();
    }

    public void getSenderProfile(TIMValueCallBack<TIMUserProfile> callback) {
        // The callback runs at once on the calling thread, with a profile holding only the sender
        // id. The SDK looks the profile up and answers later.
        callback.onSuccess(new TIMUserProfile(getSender()));
    }

    public TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return offlinePushSettings;
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    /** The V2 message carrying this message's first element. */
    V2TIMMessage toV2() {
        TIMElem first = getElement(0);
        if (first instanceof TIMTextElem) {
            return V2TIMManager.getMessageManager().createTextMessage(((TIMTextElem) first).getText());
        }
        if (first instanceof TIMCustomElem) {
            TIMCustomElem c = (TIMCustomElem) first;
            return V2TIMManager.getMessageManager().createCustomMessage(c.getData(), c.getDesc(), c.getExt());
        }
        if (first instanceof TIMFaceElem) {
            // A face element goes out as a text message holding its index, and its data is
            // dropped, so receivers get a TIMTextElem, not the face element the SDK would deliver.
            return V2TIMManager.getMessageManager().createTextMessage(String.valueOf(((TIMFaceElem) first).getIndex()));
        }
        return V2TIMManager.getMessageManager().createCustomMessage(new byte[0]);
    }
}
