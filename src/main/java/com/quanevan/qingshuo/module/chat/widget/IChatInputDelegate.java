/*
 * A pluggable policy for the chat input area: refreshing its UI and deciding whether touches,
 * panel clicks and send clicks are consumed.
 */
package com.quanevan.qingshuo.module.chat.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.quanevan.qingshuo.module.chat.entry.PanelFunctionEntry;

public interface IChatInputDelegate {

    void refreshUI(EditText edInput, View inputPanel, View btnAdd,View btnSend);

    boolean interceptTouchLayoutMotionEvent(View v, MotionEvent event);

    boolean interceptPanelFunctionClick(int id, PanelFunctionEntry item);

    boolean interceptSendBtnClick(EditText ed);

}
