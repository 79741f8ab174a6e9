/*
 * Builds the chat input bar: a text field with send and extras buttons, a hold-to-talk button, and
 * a panel area that shows an emoji grid or a function grid in place of the soft keyboard.
 * onViewClicked and the keyboard callback call() work together through the selected state of the
 * sound and emoji buttons and the pendingPanelShow flag. When the keyboard has to close first, the
 * panel opens only after call() reports it hidden. freeTalkRemaining gates input: negative means
 * unlimited, zero locks text, emoji and send, and any value of zero or more blocks voice and
 * function items with a toast. setKeyBoardObservable must be called before any click that checks
 * the keyboard state.
 */
package com.quanevan.qingshuo.ui.chat.widget;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.helper.EmojiHelper;
import com.quanevan.qingshuo.module.chat.widget.ConsultToast;
import com.quanevan.qingshuo.utils.KeyBoardObservable;
import model.FunctionItem;
import com.quanevan.qingshuo.utils.DrawableUtils;
import app.util.KeyboardUtils;
import com.quanevan.qingshuo.widget.view.CompatTextView;

import java.util.List;
import java.util.Locale;

public class ChatInputContainer extends LinearLayout
    implements PanelEmojiLayout.OnSelectEmojiListener, KeyBoardObservable.KeyBoardObserver {
    @BindView(R.id.et_content)
    AppCompatEditText etContent;
    @BindView(R.id.btn_emoji_switch)
    AppCompatImageView btnEmojiSwitch;
    @BindView(R.id.btn_extra)
    AppCompatImageView btnExtra;
    @BindView(R.id.btn_sound_switch)
    AppCompatImageView btnSoundSwitch;
    @BindView(R.id.btn_send)
    CompatTextView btnSend;
    @BindView(R.id.btn_touch_sound)
    CompatTextView btnTouchSound;
    @BindView(R.id.panel_emoji)
    PanelEmojiLayout panelEmoji;
    @BindView(R.id.panel_function)
    PanelFunctionLayout panelFunction;
    @BindView(R.id.panel_layout)
    FrameLayout panelLayout;
    @BindView(R.id.shutup_layout)
    AppCompatTextView shutupLayout;
    @BindView(R.id.input_container)
    LinearLayout inputContainer;
    /**
     * Set only through setKeyBoardObservable. The extras and emoji clicks and hidePanelIfShown
     * dereference it without a null check.
     */
    private KeyBoardObservable keyboardObservable;
    private OnInputListener inputListener;
    private OnSoundTouchListener soundTouchListener;
    private OnContainerFocusListener containerFocusListener;
    /**
     * isShutUp holds the last value applied by setShutUp. pendingPanelShow records that the extras
     * button closed the keyboard, so the function panel should open once call() reports the
     * keyboard hidden.
     */
    private boolean isShutUp, pendingPanelShow = false;
    //set the free talk count to -1 for support the infinity free talk
    private int freeTalkRemaining = -1;

    public ChatInputContainer(Context context) {
        this(context, null);
    }

    public ChatInputContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatInputContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.chat_input_container_layout, this);
        // Fills the @BindView fields from the inflated layout; every statement below depends on
        // them.
        ButterKnife.bind(this);

        // The rest of the class uses the selected state of these two buttons to mean voice mode
        // and emoji-panel mode.
        btnSoundSwitch.setImageDrawable(DrawableUtils.createStateDrawable(context, R.drawable.vector_chat_switch_sound, 0,
            R.drawable.vector_chat_switch_keyboard));
        btnEmojiSwitch.setImageDrawable(DrawableUtils.createStateDrawable(context, R.drawable.vector_chat_switch_emoji, 0,
            R.drawable.vector_chat_switch_keyboard));

        // Sizes the emoji panel to the keyboard height that KeyboardUtils reports, so swapping
        // keyboard and panel keeps the bar in place. call() corrects it when the keyboard reports
        // another height.
        panelEmoji.getLayoutParams().height = KeyboardUtils.getKeyboardHeight(getContext());
        panelEmoji.setOnSelectEmojiListener(this);

        etContent.addTextChangedListener(new TextWatcher() {
            private int start, count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty. Send replaces extras only when there is
                // visible content.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    btnSend.setVisibility(GONE);
                    btnExtra.setVisibility(VISIBLE);
                } else {
                    btnSend.setVisibility(VISIBLE);
                    btnExtra.setVisibility(GONE);
                }
                // Saves the range of the newly changed text for replaceToEmoji. For example,
                // typing 3 characters at index 5 gives start 5 and count 3.
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                EmojiHelper.getInstance().replaceToEmoji(getContext(), s, start, count);
            }
        });

        btnTouchSound.setOnTouchListener((v, event) -> {
            // Voice is blocked while the count is zero or more. The toast appears once per press,
            // on ACTION_DOWN, and the touch is not consumed.
            if (freeTalkRemaining >= 0) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    ConsultToast.getInstance().show("下单后可以开启语音功能");
            }else {
                // With unlimited talk, the recording listener's return value decides whether the
                // touch is consumed.
                if (soundTouchListener != null)
                    return soundTouchListener.onSoundTouch(btnTouchSound, event);
            }
            return false;
        });

    }

    /**
     * The field stays disabled until setFreeTalk or decrementFreeTalk re-enables it through
     * updateInputHint.
     */
    public void disableInput() {
        etContent.setHint(null);
        etContent.setEnabled(false);
    }

    public void setFreeTalk(int freeTalk) {
        this.freeTalkRemaining = freeTalk;
        updateInputHint();
    }

    /**
     * Stops at zero and leaves a negative (unlimited) value alone. For example, 1 becomes 0, which
     * disables the field.
     */
    public void decrementFreeTalk() {
        if (freeTalkRemaining > 0)
            freeTalkRemaining--;

        updateInputHint();
    }

    /**
     * Three states: positive enables the field with a hint showing the count (3 shows 3), zero
     * disables it with a used-up hint, and negative enables it with the normal hint.
     */
    private void updateInputHint() {
        if (freeTalkRemaining > 0) {
            etContent.setEnabled(true);
            etContent.setHint(String.format(Locale.getDefault(), "今日免费聊天%d句", freeTalkRemaining));
        } else if (freeTalkRemaining == 0) {
            etContent.setHint("免费聊天已使用完，请下单咨询");
            etContent.setEnabled(false);
        } else {
            etContent.setEnabled(true);
            etContent.setHint("请输入消息");
        }
    }

    public void setFunctionItems(List<FunctionItem> items, PanelFunctionLayout.OnFunctionItemClickListener listener) {
        // Wraps the caller's listener, so function items work only with unlimited talk; otherwise
        // a toast is shown.
        panelFunction.bindItems(items, (position, item) -> {
            if (freeTalkRemaining >= 0)
                ConsultToast.getInstance().show("下单后可以开启其他功能");
            else if (listener != null)
                listener.onItemClick(position, item);
        });
    }

    @OnClick({R.id.btn_send, R.id.btn_emoji_switch, R.id.btn_extra, R.id.btn_sound_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // With no free talk left, nothing is sent and the text is kept; only the hint is
                // set again.
                if (freeTalkRemaining == 0) {
                    etContent.setHint("免费聊天已使用完，请下单咨询");
                    break;
                }
                if (inputListener != null)
                    inputListener.onSend(etContent.getText().toString());
                // Clearing the text triggers onTextChanged, which swaps send back to extras.
                etContent.setText(null);
                break;
            case R.id.btn_extra:
                // Notifies the host before this container changes its panels.
                if (containerFocusListener != null)
                    containerFocusListener.hidePanel();

                //处于录音状态改为文字状态，便于加载添加工具栏
                if (btnSoundSwitch.isSelected()) {
                    btnSoundSwitch.setSelected(false);
                    etContent.setVisibility(VISIBLE);
                    etContent.requestFocus();
                    btnTouchSound.setVisibility(GONE);
                    btnEmojiSwitch.setSelected(false);
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        btnSend.setVisibility(GONE);
                        btnExtra.setVisibility(VISIBLE);
                    } else {
                        btnSend.setVisibility(VISIBLE);
                        btnExtra.setVisibility(GONE);
                    }
                }

                //当前键盘开启，应该收起键盘，并加载工具栏
                if (keyboardObservable.isKeyBoardShow()) {
                    // The panel cannot open while the keyboard is up. call() sees this flag when
                    // the keyboard hides and then shows the function grid, so the two never
                    // overlap.
                    pendingPanelShow = true;
                    etContent.clearFocus();
                    KeyboardUtils.hideKeyboard(etContent);
                    break;
                }

                //当前面板已显示，则切换成工具栏
                if (panelLayout.getVisibility() == VISIBLE) {
                    // If the emoji grid is showing, it is swapped for the function grid without
                    // closing the panel.
                    if (btnEmojiSwitch.isSelected()) {
                        btnEmojiSwitch.setSelected(false);
                        switchPanel(false);
                        break;
                    }

                    //工具栏已显示时切换回键盘
                    etContent.requestFocus();
                    KeyboardUtils.showKeyboard(etContent);
                    break;
                }

                //否则，直接加载工具栏
                panelLayout.setVisibility(VISIBLE);
                switchPanel(false);
                break;
            case R.id.btn_sound_switch:
                // Emoji mode ends whichever way the voice switch goes.
                btnEmojiSwitch.setSelected(false);
                //切换成键盘形式
                if (btnSoundSwitch.isSelected()) {
                    btnSoundSwitch.setSelected(false);
                    etContent.setVisibility(VISIBLE);
                    etContent.requestFocus();
                    KeyboardUtils.showKeyboard(etContent);
                    btnTouchSound.setVisibility(GONE);
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        btnSend.setVisibility(GONE);
                        btnExtra.setVisibility(VISIBLE);
                    } else {
                        btnSend.setVisibility(VISIBLE);
                        btnExtra.setVisibility(GONE);
                    }
                    break;
                }

                //切换成语音形式
                btnSoundSwitch.setSelected(true);
                etContent.clearFocus();
                etContent.setVisibility(GONE);
                KeyboardUtils.hideKeyboard(etContent);
                btnSend.setVisibility(GONE);
                btnExtra.setVisibility(VISIBLE);
                btnTouchSound.setVisibility(VISIBLE);
                panelLayout.setVisibility(GONE);
                break;
            case R.id.btn_emoji_switch:
                if (containerFocusListener != null)
                    containerFocusListener.hidePanel();

                //退出录音状态，进入聊天状态
                btnTouchSound.setVisibility(GONE);
                etContent.setVisibility(VISIBLE);
                btnSoundSwitch.setSelected(false);

                //当前为表情面板，切换成键盘
                if (btnEmojiSwitch.isSelected()) {
                    btnEmojiSwitch.setSelected(false);
                    KeyboardUtils.showKeyboard(etContent);
                    break;
                }

                //不是表情状态，则切换成表情状态
                btnEmojiSwitch.setSelected(true);

                // With the keyboard up, this only hides it. call() then sees emoji selected and
                // opens the emoji panel in its place.
                if (keyboardObservable.isKeyBoardShow()) {
                    KeyboardUtils.hideKeyboard(etContent);
                    break;
                }

                // No keyboard was open, so the emoji panel is shown right away.
                panelLayout.setVisibility(VISIBLE);
                switchPanel(true);
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏此时显示的面板或软键盘，恢复聊天模式
     *
     * @return true表示面板或软键盘此前处于显示状态并已收起
     */
    public boolean hidePanelIfShown() {
        // In voice mode this returns false and changes nothing.
        if (!btnSoundSwitch.isSelected()) {
            // Neither the panel nor the keyboard is showing, so there is nothing to hide.
            if (panelLayout.getVisibility() == GONE && !keyboardObservable.isKeyBoardShow())
                return false;

            panelLayout.setVisibility(GONE);
            etContent.clearFocus();
            KeyboardUtils.hideKeyboard(etContent);
            btnEmojiSwitch.setSelected(false);
            return true;
        }
        return false;
    }

    public void setShutUp(boolean shutUp) {
        // A repeated value does nothing. Past this check the values differ, so flipping isShutUp
        // sets it to shutUp.
        if (isShutUp == shutUp) return;
        isShutUp = !isShutUp;
        if (shutUp) {
            shutupLayout.setVisibility(VISIBLE);
            inputContainer.setVisibility(GONE);
            panelLayout.setVisibility(GONE);
            KeyboardUtils.hideKeyboard(etContent);
        } else {
            shutupLayout.setVisibility(GONE);
            inputContainer.setVisibility(VISIBLE);
            panelLayout.setVisibility(GONE);
            // Unmuting leaves the bar in plain text mode, with no panel, keyboard or emoji
            // selection.
            hidePanelIfShown();
        }
    }

    @Override
    public void onEmojiSelected(String key) {
        // Emoji insertion is blocked only at zero; while free messages remain it is allowed.
        if (freeTalkRemaining == 0) {
            ConsultToast.getInstance().show("免费聊天已使用完，请下单咨询");
            return;
        }

        // Replaces the selection with the emoji key, or inserts it at the cursor. A selection of
        // -1 (no cursor) is clamped: start -1 and end -1 give replace(0, 0, key), which inserts at
        // the front.
        int selectionStart = etContent.getSelectionStart();
        int selectionEnd = etContent.getSelectionEnd();
        if (selectionStart < 0) selectionStart = 0;
        int replaceEnd = selectionEnd >= 0 ? selectionEnd : selectionStart;
        etContent.getEditableText().replace(selectionStart, replaceEnd, key);
    }

    /**
     * Only chooses which grid is visible; the callers control panelLayout's own visibility.
     */
    private void switchPanel(boolean isEmoji) {
        if (isEmoji) {
            panelEmoji.setVisibility(VISIBLE);
            panelFunction.setVisibility(GONE);
        } else {
            panelEmoji.setVisibility(GONE);
            panelFunction.setVisibility(VISIBLE);
        }
    }

    public void setKeyBoardObservable(KeyBoardObservable observable) {
        this.keyboardObservable = observable;
        // After this, keyboard show and hide changes reach call().
        keyboardObservable.addObserver(this);
    }

    @Override
    public void call(boolean visible, int height) {
        // A keyboard appearing closes the panel and clears emoji mode, so the two never show
        // together.
        if (visible) {
            panelLayout.setVisibility(GONE);
            btnEmojiSwitch.setSelected(false);
            if (containerFocusListener != null)
                containerFocusListener.hidePanel();
        } else if (btnEmojiSwitch.isSelected()) {
            panelLayout.setVisibility(VISIBLE);
            switchPanel(true);
            if (panelEmoji.getLayoutParams().height != height)
                panelEmoji.getLayoutParams().height = height;
        } else if (pendingPanelShow) {
            pendingPanelShow = false;
            panelLayout.setVisibility(VISIBLE);
            switchPanel(false);
        }
    }

    public interface OnInputListener {
        void onSend(String content);
    }

    public void setOnInputListener(OnInputListener listener) {
        this.inputListener = listener;
    }

    /**
     * Receives the raw touch events of the hold-to-talk button while talk is unlimited.
     */
    public interface OnSoundTouchListener {
        boolean onSoundTouch(TextView tv, MotionEvent event);
    }

    public void setOnSoundTouchListener(OnSoundTouchListener listener) {
        this.soundTouchListener = listener;
    }

    /**
     * Called before this container opens or switches a panel, and when the keyboard appears.
     */
    public interface OnContainerFocusListener {
        void hidePanel();
    }

    public void setOnContainerFocusListener(OnContainerFocusListener listener) {
        this.containerFocusListener = listener;
    }
}
