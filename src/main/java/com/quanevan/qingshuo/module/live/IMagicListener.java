/*
 * Callback through which an IMagicView reports that it was dismissed.
 */
package com.quanevan.qingshuo.module.live;

public interface IMagicListener {

    void onDismiss(IMagicView magicView);
}
