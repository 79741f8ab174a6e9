/*
 * Builds a bottom-anchored menu dialog in code. The constructor stacks six full-width text rows in
 * a white vertical LinearLayout, and a click on any row closes the dialog, then forwards to one
 * FunctionActionListener callback. The listener is set separately and is read at click time, so it
 * may be set after the dialog is built.
 */
package com.quanevan.qingshuo.module.chat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.qingshuo.R;

import app.util.DensityUtil;

/** Bottom sheet of a mentor chat: mentor page, order, call records, clear history, report. */
public class ChatFunctionFaceMentorDialog extends Dialog {

    public interface FunctionActionListener {
        void onReportClick();

        void onOrderClick();

        void onMentorDetailClick();

        void onCallClick();

        void clearChatHistory();
    }

    private FunctionActionListener listener;
    private final LinearLayout content;

    public ChatFunctionFaceMentorDialog(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Each row gets an action code that the click switch maps to a callback: 0 mentor detail,
        // 1 order, 2 call, 3 clear history, 4 report. The cancel row uses -1, which matches no
        // case, so it only dismisses.
        addItem("咨询师主页", 0);
        addItem("预约咨询", 1);
        addItem("通话记录", 2);
        addItem("清空聊天记录", 3);
        addItem("举报", 4);
        addItem("取消", -1);
        setContentView(content);
        // getWindow can return null. The guard then skips full-width sizing, bottom gravity and
        // the BottomDialog animation instead of throwing.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setWindowAnimations(R.style.BottomDialog);
        }
    }

    public void setFunctionActionListener(FunctionActionListener listener) {
        this.listener = listener;
    }

    private void addItem(String text, final int action) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(16);
        item.setPadding(0, DensityUtil.DP_15, 0, DensityUtil.DP_15);
        item.setOnClickListener(v -> {
            // Dismisses first, so the dialog closes even when no listener is set or the action has
            // no case.
            dismiss();
            if (listener == null) {
                return;
            }
            switch (action) {
                case 0:
                    listener.onMentorDetailClick();
                    break;
                case 1:
                    listener.onOrderClick();
                    break;
                case 2:
                    listener.onCallClick();
                    break;
                case 3:
                    listener.clearChatHistory();
                    break;
                case 4:
                    listener.onReportClick();
                    break;
            }
        });
        // Rows are appended in call order, so the order of the addItem calls in the constructor is
        // the on-screen order.
        content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
