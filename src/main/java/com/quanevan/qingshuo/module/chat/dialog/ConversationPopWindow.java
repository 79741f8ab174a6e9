/*
 * Builds the long-press menu for one item in the conversation list, offering pin-to-top and
 * delete. The copy button is wired to a click handler but hidden. Delete is also hidden when the
 * conversation's type is exactly "GROUP". The constructor measures the content once and keeps its
 * width and height, so callers can read the size before the popup is shown. Clicks forward the
 * conversation and its position to the registered listener and then always dismiss the popup.
 */
package com.quanevan.qingshuo.module.chat.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.conversation.AbsConversation;

//=================== Conversation PopupWindow ======================

public class ConversationPopWindow extends PopupWindow implements View.OnClickListener {

    private ConversationItemLongListener conversationItemLongListener;
    private AbsConversation data;
    private int position;
    /**
     * Filled once from the measured content in the constructor; getMeasureWidth and
     * getMeasureHeight only return these cached values.
     */
    private int width;
    private int height;

    public ConversationPopWindow(Context context, AbsConversation data, int position) {
        super(context);
        this.data = data;
        this.position = position;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.select_popwindow, null);

        // 设置按钮的点击事件
        view.findViewById(R.id.tv_copy).setOnClickListener(this);
        // Hidden right after wiring, so this menu normally offers only top and, for non-group
        // conversations, delete.
        view.findViewById(R.id.tv_copy).setVisibility(View.GONE);
        view.findViewById(R.id.tv_top).setOnClickListener(this);
        view.findViewById(R.id.tv_delete).setOnClickListener(this);
        // getType() must return a non-null value. The match is exact and case-sensitive, so only
        // "GROUP" hides delete.
        if (this.data.getType().equals("GROUP")) {
            view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        }
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        // measure(0, 0) means unspecified width and height, so the sizes read next are the
        // layout's natural wrap-content size.
        getContentView().measure(0, 0);// 通知view自己计算View的大小
        width = getContentView().getMeasuredWidth();
        height = getContentView().getMeasuredHeight();
    }

    public int getMeasureWidth() {
        return width;
    }

    public int getMeasureHeight() {
        return height;
    }


    //设置长按监听
    public void setConversationItemLongListener(ConversationItemLongListener conversationItemLongListener) {
        // A null argument leaves any existing listener in place.
        if (null != conversationItemLongListener) {
            this.conversationItemLongListener = conversationItemLongListener;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                if (null != conversationItemLongListener) {
                    conversationItemLongListener.conversationCopy(data, position);
                }
                break;
            case R.id.tv_top:
                if (null != conversationItemLongListener) {
                    conversationItemLongListener.conversationTop(data, position);
                }
                break;
            case R.id.tv_delete:
                if (null != conversationItemLongListener) {
                    conversationItemLongListener.conversationDelete(data, position);
                }
                break;
        }
        // Dismisses after every click, whether or not a listener handled it.
        dismiss();
    }

    /**
     * 接口，点击监听
     */
    public interface ConversationItemLongListener {
        void conversationDelete(AbsConversation data, int position);

        void conversationTop(AbsConversation data, int position);

        void conversationCopy(AbsConversation data, int position);
    }
}
