/*
 * Builds a small non-focusable popup over a chat message offering copy, revoke and delete, and
 * forwards the tapped action to a MessageActionListener together with the message and its list
 * position. The constructor decides which buttons and which bubble background appear, and every
 * tap closes the popup afterwards.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.message.UIMessage;

public class MessagePopupWindow extends PopupWindow implements View.OnClickListener {
    
    public UIMessage message;
    
    /**
     * List position of the message, passed back unchanged to each listener callback.
     */
    public int position;

    public boolean canCopy;
    
    public MessageActionListener listener;
    
    /**
     * canCopy decides whether the copy button appears and isSelf picks the bubble background;
     * whether revoke appears is decided separately, by comparing the message sender with the
     * logged-in IM account.
     */
    public MessagePopupWindow(Context context, UIMessage uiMessage, int listPosition, boolean isCopy, boolean isSelf) {
        super(context);
        message = uiMessage;
        position = listPosition;
        this.canCopy = isCopy;
        
        View rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_chat_popwindow, null);
        
        // 只有自己发送的消息才能撤回
        if (message.getRealMessage().getSender().equals(App.user.getImAccount())) {
            rootView.findViewById(R.id.tv_revoke).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.tv_revoke).setVisibility(View.GONE);
        }
        
        rootView.findViewById(R.id.tv_copy).setVisibility(canCopy ?
                View.VISIBLE : View.GONE);
        
        rootView.findViewById(R.id.llReportPopWindow).setBackgroundResource(isSelf ? R.drawable.icon_pop_message1 : R.drawable.icon_pop_message2);
        
        // With isSelf set, the first background shows only when the copy button is shown too;
        // without copy it falls back to the second background.
        if (isSelf && !canCopy) {
            rootView.findViewById(R.id.llReportPopWindow).setBackgroundResource(R.drawable.icon_pop_message2);
        }
        
        rootView.findViewById(R.id.tv_copy).setOnClickListener(this);
        rootView.findViewById(R.id.tv_revoke).setOnClickListener(this);
        rootView.findViewById(R.id.tv_delete).setOnClickListener(this);
        setContentView(rootView);
        
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Leaving the popup non-focusable keeps key input with the window underneath it.
        setFocusable(false);
        // Measuring with unspecified specs gives the content view a measured size before the popup
        // is shown, which code placing the popup can read.
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec
                .UNSPECIFIED);
    }
    
    /**
     * A null argument is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setListener(MessageActionListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }
    
    @Override
    public void onClick(View view) {
        // Each action reaches the listener only when one is set, and the popup is dismissed after
        // every click whether or not a listener handled it.
        int id = view.getId();
        if (id == R.id.tv_copy) {
            if (listener != null) {
                listener.onCopy(message, position);
            }
        } else if (id == R.id.tv_delete) {
            if (listener != null) {
                listener.onDelete(message, position);
            }
        } else if (id == R.id.tv_revoke) {
            if (listener != null) {
                listener.onRevoke(message, position);
            }
        }
        dismiss();
    }
    
    /**
     * Callbacks for the three popup actions, each receiving the message and position given to the
     * constructor.
     */
    public interface MessageActionListener {
        
        void onCopy(UIMessage message, int position);
        
        void onDelete(UIMessage message, int position);
        
        void onRevoke(UIMessage message, int position);
    }
}
