/*
 * Holds an IM identify string and a type string, both set by the constructor and replaceable
 * afterwards through setters; neither is checked for null.
 */
package com.quanevan.qingshuo.event.body;

public class ReadConversationReceipt {

    private String imIdentify;
    private String type;

    public ReadConversationReceipt(String imIdentify, String type) {
        this.imIdentify = imIdentify;
        this.type = type;
    }

    public String getImIdentify() {
        return imIdentify;
    }

    public void setImIdentify(String imIdentify) {
        this.imIdentify = imIdentify;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
