/*
 * Builds the long-press menu for one chat message, with copy, revoke and delete buttons. The
 * constructor inflates the menu layout. It shows revoke only when the message's sender equals the
 * logged-in user's IM account, and shows copy only for text messages. It picks the bubble
 * background from the isMine flag. A click on a button forwards the stored message and its list
 * position to the listener given through setConversationItemLongListener, and then always
 * dismisses the popup. If no listener was set, a click only dismisses.
 */
package com.quanevan.qingshuo.module.chat.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.message.UIMessage;

//=================== Chat PopupWindow ======================

public class ChatPopWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Stays null until a non-null listener is passed to the setter, so onClick checks it before
     * each callback.
     */
    private ConversationItemLongListener conversationItemLongListener;
    private UIMessage data;
    /**
     * List position captured at construction and passed back unchanged, so the callback can update
     * the matching adapter row.
     */
    private int position;
    private boolean isTextMessage;

    public ChatPopWindow(Context context, UIMessage data, int position, boolean isTextMessage, boolean isMine) {
        super(context);
        this.data = data;
        this.position = position;
        this.isTextMessage = isTextMessage;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_chat_popwindow, null);
        // 判断是是否自己发的消息
        boolean isSelf = this.data.getRealMessage().getSender().equals(App.user.getImAccount());
        if (isSelf) {
            // 如果是
            view.findViewById(R.id.tv_revoke).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tv_revoke).setVisibility(View.GONE);
        }

        view.findViewById(R.id.tv_copy).setVisibility(isTextMessage ? View.VISIBLE : View.GONE);
        // isMine is separate from the sender check above: the background follows the caller's
        // flag, while revoke visibility follows the sender ID.
        view.findViewById(R.id.llReportPopWindow).setBackgroundResource(isMine ? R.drawable.icon_pop_message1 : R.drawable.icon_pop_message2);

        // 设置按钮的点击事件
        view.findViewById(R.id.tv_copy).setOnClickListener(this);
        view.findViewById(R.id.tv_revoke).setOnClickListener(this);
        view.findViewById(R.id.tv_delete).setOnClickListener(this);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focusable set, a transparent background (color 0) lets the popup close on the back
        // key and on outside touches, without drawing any frame of its own.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        // measure(0, 0) uses UNSPECIFIED specs, so the content view has its natural measured size
        // before the popup is shown.
        getContentView().measure(0, 0);// 通知view自己计算View的大小
    }

    //设置长按监听
    public void setConversationItemLongListener(ConversationItemLongListener conversationItemLongListener) {
        // A null argument is ignored, so this setter cannot clear a listener that is already set.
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
            case R.id.tv_revoke:
                if (null != conversationItemLongListener) {
                    conversationItemLongListener.conversationRevoke(data, position);
                }
                break;
            case R.id.tv_delete:
                if (null != conversationItemLongListener) {
                    conversationItemLongListener.conversationDelete(data, position);
                }
                break;
        }
        // Runs after every click, including ids that fall outside the switch, so the menu closes
        // on any button.
        dismiss();
    }


    /**
     * 接口，点击监听
     */
    public interface ConversationItemLongListener {
        void conversationDelete(UIMessage data, int position);

        void conversationRevoke(UIMessage data, int position);

        void conversationCopy(UIMessage data, int position);
    }
}
