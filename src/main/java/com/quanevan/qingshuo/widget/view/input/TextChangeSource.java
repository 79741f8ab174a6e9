package com.quanevan.qingshuo.widget.view.input;

import android.widget.EditText;

/**
 * An input layout that reports each text change of its edit text to one listener.
 */
public interface TextChangeSource {

    void setOnTextChangeListener(OnTextChangeListener listener);

    interface OnTextChangeListener {
        void onTextChange(TextChangeSource source, EditText editText, CharSequence s);
    }
}
