package com.quanevan.qingshuo.module.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.TIMDynamicComment;
import com.quanevan.qingshuo.module.dynamic.veiw.SoundDynamicPlayView;

/**
 * 动态评论
 */

public class TIMDynamicCommentContainer extends LinearLayout {

    public TIMDynamicComment comment;

    private boolean boundSelf;

    public TIMDynamicCommentContainer(Context context) {
        this(context, null);
    }

    public TIMDynamicCommentContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TIMDynamicCommentContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates a layout only when nothing is bound yet, the type differs from the last bound
     * comment, or a sound view styled for self is rebound for a non-self comment, so other
     * rebinds of the same type reuse the existing children. Type 0 uses the text
     * layout and every other type uses the sound layout.
     */
    public void setData(TIMDynamicComment data, boolean isSelf) {
        if (data.getType() == 0) {
            if (comment == null || comment.getType() != data.getType()) {
                // Old children are cleared first because inflating attaches to this container, and
                // the new layout would otherwise sit beside the old one.
                if (getChildCount() != 0) {
                    removeAllViews();
                }
                LayoutInflater.from(getContext()).inflate(R.layout.item_chat_message_dynamic_text_comment, this);
            }
            // These lookups depend on the layout having been attached to this container above.
            TextView titleView = findViewById(R.id.title);
            titleView.setSelected(isSelf);
            titleView.setText(data.getTitle());

            TextView contentPrice = findViewById(R.id.content);
            contentPrice.setText(data.getContent());
            contentPrice.setSelected(isSelf);

            findViewById(R.id.divider).setBackgroundColor(!isSelf ? ContextCompat.getColor(getContext(), R.color.dark_eaeaea) : Color.WHITE);
            findViewById(R.id.tv_footer_left).setSelected(isSelf);
            findViewById(R.id.tv_footer_right).setSelected(isSelf);
        } else {
            if (comment == null || comment.getType() != data.getType() || (boundSelf && !isSelf)) {
                if (getChildCount() != 0) {
                    removeAllViews();
                }
                LayoutInflater.from(getContext()).inflate(R.layout.item_chat_message_dynamic_sound_comment, this);
            }

            TextView titleView = findViewById(R.id.title);
            titleView.setSelected(isSelf);
            titleView.setText(data.getTitle());
            SoundDynamicPlayView playView = findViewById(R.id.play_view);
            // The listener is replaced on every bind, so the view never holds more than one.
            playView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    playView.togglePlay();
                }
            });
            // The sender colours are applied only for self. A non-self comment bound after a self
            // one gets a freshly inflated layout, which carries the default colours.
            if (isSelf) {
                playView.setContainerColor(Color.WHITE);
                playView.setShadowColor(0xFF54A7D9);
                playView.setInnerColor(ContextCompat.getColor(getContext(), R.color.blueSky));
                playView.applyStyle();
            }
            playView.bindAudio(data.getContent(), data.getAudioLength());

            findViewById(R.id.divider).setBackgroundColor(!isSelf ? ContextCompat.getColor(getContext(), R.color.dark_eaeaea) : Color.WHITE);
            findViewById(R.id.tv_footer_left).setSelected(isSelf);
            findViewById(R.id.tv_footer_right).setSelected(isSelf);
        }
        setGravity(isSelf ? Gravity.END : Gravity.START);
        setOrientation(VERTICAL);
        // Stored last, so the next call compares its type against this one.
        comment = data;
        boundSelf = isSelf;
    }
}
