/*
 * Single-method callback that implementers use to react when the floating view finishes.
 */
package com.quanevan.qingshuo.module.chat.floatChat.floatingview;

public interface FloatingViewListener {

    void onFinishFloatingView();
}
