package com.quanevan.qingshuo.widget.web.jsbridge;

/**
 * Sends a handler's answer back to the page.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
