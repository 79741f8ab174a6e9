package com.quanevan.qingshuo.widget.web.jsbridge;

/**
 * Handles a call from the page's JavaScript under a registered name.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
