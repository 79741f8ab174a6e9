/*
 * Contract for a text input that wraps an EditText, exposes its content and reports text changes
 * to a registered listener.
 */
package com.quanevan.qingshuo.view.input;

import android.widget.EditText;

public interface IInput {
    EditText getEdit();

    void setOnTextChangeListener(OnTextChangeListener listener);

    CharSequence getContentText();

    void setContentText(CharSequence text);

    interface OnTextChangeListener {
        void onTextChanged(IInput input, EditText edit, CharSequence text);
    }
}
