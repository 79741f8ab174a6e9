/*
 * A chat input bar that inflates its own layout and switches between typing text and a
 * hold-to-talk voice button. It shows a send button or an extra button depending on whether the
 * trimmed text is empty, and can swap the whole bar for a muted notice. The selected state of
 * btnSoundSwitch records voice mode, and isShutUp records the muted state. Clicks and voice-button
 * touches go to an optional OnInputContainerListener. Callers set that listener, and call initRole
 * to decide whether the voice switch appears.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.KeyBoardUtils;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class WeikeChatInputContainer extends LinearLayout {

    /**
     * These fields are package-private so that the binding class in the same package can assign
     * them and set them to null.
     */
    @BindView(R.id.btn_sound_switch)
    TUIImageView btnSoundSwitch;
    @BindView(R.id.et_content)
    TUIEditText etContent;
    @BindView(R.id.et_content_padding)
    Space etContentPadding;
    @BindView(R.id.btn_touch_sound)
    TUITextView btnTouchSound;
    @BindView(R.id.btn_extra)
    AppCompatImageView btnExtra;
    @BindView(R.id.btn_send)
    TUITextView btnSend;
    @BindView(R.id.input_container)
    LinearLayout inputContainer;
    @BindView(R.id.shutup_layout)
    AppCompatTextView shutupLayout;

    /**
     * This may be null, and every use checks for that first, so input still works with no listener
     * set.
     */
    private OnInputContainerListener onInputContainerListener;
    /**
     * This starts as false, so a first call to shutUp(false) does nothing.
     */
    private boolean isShutUp;

    public WeikeChatInputContainer(Context context) {
        // Both shorter constructors delegate to the three-argument one. The initializer and the
        // listener setup therefore run exactly once per instance.
        this(context, null);
    }

    public WeikeChatInputContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    {
        // Java runs this initializer right after super() and before the three-argument
        // constructor's body. This ensures etContent and btnTouchSound are already bound when the
        // body attaches listeners to them. Inflating with this as the root adds the layout's
        // children directly to this LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.weike_chat_input_container_layout, this);
        ButterKnife.bind(this);
    }

    public WeikeChatInputContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty. For example, "  " hides send and shows
                // extra, while " hi" shows send and hides extra.
                if (EmptyUtils.isEmpty(s.toString().trim())) {
                    btnSend.setVisibility(GONE);
                    btnExtra.setVisibility(VISIBLE);
                } else {
                    btnSend.setVisibility(VISIBLE);
                    btnExtra.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnTouchSound.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (onInputContainerListener != null) {
                    // The listener's return value decides whether the touch is consumed. With no
                    // listener, false leaves the event to the view's default handling.
                    return onInputContainerListener.onSoundLayoutTouch(btnTouchSound, event);
                }
                return false;
            }
        });
    }

    public void initRole(boolean isCreator) {
        if (isCreator) {
            btnSoundSwitch.setVisibility(VISIBLE);
            etContentPadding.setVisibility(GONE);
        } else {
            btnSoundSwitch.setVisibility(GONE);
            // INVISIBLE still takes layout space while GONE does not. When the switch is hidden,
            // the padding is kept in the layout, and when the switch is shown, the padding is
            // removed.
            etContentPadding.setVisibility(INVISIBLE);
        }
    }

    /**
     * btn_image has no field here. The binding class still finds it and attaches a listener that
     * calls this method.
     */
    @OnClick({R.id.btn_extra, R.id.btn_sound_switch, R.id.btn_send, R.id.btn_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_extra:
                if (onInputContainerListener != null) {
                    onInputContainerListener.onExtraClick();
                }
                break;
            case R.id.btn_image:
                if (onInputContainerListener != null) {
                    onInputContainerListener.onImageClick();
                }
                break;
            case R.id.btn_sound_switch:
                // A selected switch means voice mode. Returning to text must recompute send versus
                // extra, because the text watcher does not fire when the text is unchanged.
                if (btnSoundSwitch.isSelected()) {
                    btnSoundSwitch.setSelected(false);
                    etContent.setVisibility(VISIBLE);
                    etContent.requestFocus();
                    KeyBoardUtils.showKeyboard(etContent);
                    btnTouchSound.setVisibility(GONE);
                    if (EmptyUtils.isEmpty(etContent.getText().toString().trim())) {
                        btnSend.setVisibility(GONE);
                        btnExtra.setVisibility(VISIBLE);
                    } else {
                        btnSend.setVisibility(VISIBLE);
                        btnExtra.setVisibility(GONE);
                    }
                } else {
                    // Entering voice mode hides the field but keeps its text. Send is hidden even
                    // when text is present, so extra is shown.
                    btnSoundSwitch.setSelected(true);
                    etContent.clearFocus();
                    etContent.setVisibility(GONE);
                    KeyBoardUtils.hideKeyboard(etContent);
                    btnSend.setVisibility(GONE);
                    btnExtra.setVisibility(VISIBLE);
                    btnTouchSound.setVisibility(VISIBLE);
                }
                break;
            case R.id.btn_send:
                if (onInputContainerListener != null) {
                    // The listener gets the raw, untrimmed text. Clearing it afterwards fires the
                    // text watcher, which hides send and shows extra again.
                    onInputContainerListener.onPrepareSendText(etContent.getText().toString());
                }
                etContent.setText(null);
                break;
        }
    }

    public void shutUp(boolean isShutUp) {
        // Repeated calls with the same value return early, so the keyboard is not hidden again.
        if (this.isShutUp == isShutUp) return;
        // At this point the two values differ, so negating the flag is the same as storing the new
        // value.
        this.isShutUp = !this.isShutUp;
        if (isShutUp) {
            shutupLayout.setVisibility(View.VISIBLE);
            inputContainer.setVisibility(View.GONE);
            KeyBoardUtils.hideKeyboard(etContent);
        } else {
            shutupLayout.setVisibility(View.GONE);
            inputContainer.setVisibility(View.VISIBLE);
        }
    }

    public boolean clearInputViewFocus() {
        // In voice mode the field is already gone, so this returns false and touches nothing.
        // Otherwise it clears focus, hides the keyboard and returns true.
        if (btnSoundSwitch.isSelected()) return false;
        etContent.clearFocus();
        KeyBoardUtils.hideKeyboard(etContent);
        return true;
    }

    public void setOnInputContainerListener(OnInputContainerListener onInputContainerListener) {
        this.onInputContainerListener = onInputContainerListener;
    }

    public interface OnInputContainerListener {

        void onExtraClick();

        void onPrepareSendText(String string);

        void onImageClick();

        /**
         * Called for every touch event on the hold-to-talk view. The returned value becomes that
         * view's onTouch result.
         */
        boolean onSoundLayoutTouch(TextView touchSoundText, MotionEvent event);
    }
}
