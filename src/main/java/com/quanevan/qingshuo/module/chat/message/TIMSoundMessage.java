/*
 * Mutable holder that passes a V2TIMSoundElem to TIMSoundContainer.setData; it stays null until
 * setMessage.
 */
package com.quanevan.qingshuo.module.chat.message;

import com.tencent.imsdk.v2.V2TIMSoundElem;

public class TIMSoundMessage {
    private V2TIMSoundElem message;

    public V2TIMSoundElem getMessage() {
        return message;
    }

    public void setMessage(V2TIMSoundElem message) {
        this.message = message;
    }
}
