/*
 * Chat row container that inflates the helper message layout into itself once and keeps the bound
 * MeditationMessageBean.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.MeditationMessageBean;

public class MeditationMessageContainer extends LinearLayout {

    public Context context;
    public MeditationMessageBean message;

    public MeditationMessageContainer(Context context) {
        this(context, null);
    }

    public MeditationMessageContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeditationMessageContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setData(MeditationMessageBean message) {
        // Only the first bind inflates; later ones reuse the views and just swap the message.
        // Binding null resets this, so the next non-null bind clears and inflates again.
        if (this.message == null) {
            // Clears anything already placed in the container before the layout is added.
            if (getChildCount() != 0) {
                removeAllViews();
            }
            LayoutInflater.from(getContext()).inflate(R.layout.item_chat_message_custom_helper, this);
        }
        this.message = message;
    }
}
