/*
 * Hooks a chat input consults before acting: the intercept methods return true to block a
 * function-item action or a touch.
 */
package app.chat2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import model.FunctionItem;

public interface InputRestrictor {
    boolean interceptAction(int type, final FunctionItem sub);

    boolean interceptTouch(View view, MotionEvent motionEvent);

    boolean onBindInput(EditText editText);

    void updateInputState(EditText editText, View btnAudio, View btnMore, View btnEmoji);
}
