/*
 * Sets FLAG_NO_EMOJI right after the parent constructor in both constructors, leaving the
 * filtering itself to FilterEditText.
 */
package com.quanevan.qingshuo.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An input that drops typed or pasted emoji.
 */
public class NoEmojiEditText extends FilterEditText {

    public NoEmojiEditText(Context context) {
        super(context);
        setFlags(FLAG_NO_EMOJI);
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlags(FLAG_NO_EMOJI);
    }
}
