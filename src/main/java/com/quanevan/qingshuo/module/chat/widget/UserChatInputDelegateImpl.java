/*
 * Applies a free-message quota to the chat input. A negative count, including the initial -1,
 * means no limits. A count of zero or more turns on quota mode: voice touches and panel functions
 * are blocked with a toast, and the input hint shows what is left. Sending itself is never blocked
 * here.
 */
package com.quanevan.qingshuo.module.chat.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.quanevan.qingshuo.module.chat.entry.PanelFunctionEntry;

import java.util.Locale;

public class UserChatInputDelegateImpl implements IChatInputDelegate {

    /**
     * -1 until setFreeTalkCount is called; any negative value turns quota mode off.
     */
    private int freeTalkCount = -1;

    public void consumeFreeTalk(){
         // Stops at 0 and never goes negative, and does nothing when the quota is off.
         if (freeTalkCount > 0){
             freeTalkCount -- ;
         }
    }

    public void appendFreeTalk() {

        // Grows only in quota mode. For example, 0 becomes 1 and the hint changes back to the
        // remaining-count text, while -1 stays -1.
        if (freeTalkCount >= 0){
            freeTalkCount ++;
        }
    }

    @Override
    public void refreshUI(EditText edInput, View inputPanel, View btnAdd,View btnSend) {

        // The input is enabled in all three branches; only the hint differs. For example, a count
        // of 3 formats as "今日免费聊天剩3条".
        if (freeTalkCount > 0){
            edInput.setEnabled(true);
            edInput.setHint(String.format(Locale.getDefault(),"今日免费聊天剩%d条",freeTalkCount));
        }else if (freeTalkCount == 0){
            edInput.setHint("立即下单聊个痛快");
            edInput.setEnabled(true);
        }else {
            edInput.setEnabled(true);
            edInput.setHint("请输入消息");
        }
    }

    @Override
    public boolean interceptTouchLayoutMotionEvent(View v, MotionEvent event) {

        if (freeTalkCount >= 0){

            // 下单后才可以开启语音功能
            if (event.getAction() == MotionEvent.ACTION_DOWN){
                ConsultToast.getInstance().show("下单后可以开启语音功能");
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean interceptPanelFunctionClick(int id, PanelFunctionEntry item) {

        // In quota mode, every panel item is blocked, whatever its id.
        if (freeTalkCount >= 0){
            ConsultToast.getInstance().show("下单后可以开启其他功能");
            return true;
        }

        return false;
    }

    @Override
    public boolean interceptSendBtnClick(EditText ed) {

        // Always returns false, so a send goes ahead even at 0; only the hint is updated.
        if (freeTalkCount == 0){
            ed.setHint("立即下单聊个痛快");
        }

        return false;
    }

    public void setFreeTalkCount(int freeTalkCount) {
        // No range check: any negative value switches the quota off, and zero or more switches it
        // on.
        this.freeTalkCount = freeTalkCount;
    }

    public int getFreeTalkCount() {
        return freeTalkCount;
    }
}
