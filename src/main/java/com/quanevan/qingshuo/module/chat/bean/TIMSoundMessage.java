/*
 * Holds one Tencent IM V2TIMSoundElem; the no-argument constructor leaves it null until setMessage
 * assigns it.
 */
package com.quanevan.qingshuo.module.chat.bean;

import com.tencent.imsdk.v2.V2TIMSoundElem;

public class TIMSoundMessage {

    private V2TIMSoundElem message;
    public TIMSoundMessage(){

    }

    public V2TIMSoundElem getMessage() {
        return message;
    }

    public void setMessage(V2TIMSoundElem message) {
        this.message = message;
    }
}
