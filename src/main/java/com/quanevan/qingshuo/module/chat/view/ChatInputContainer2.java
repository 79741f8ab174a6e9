/*
 * A chat input bar that switches among typed text, a hold-to-talk button, an emoji panel and a
 * function panel. Clicks arrive in onViewClicked. When the soft keyboard is up, a tap only hides
 * it, and the KeyboardHelper callbacks open the requested panel once it is gone. Those callbacks
 * read the emoji button's selected state and extraPending as shared state. An optional
 * InputRestrictor is checked before sends, function clicks and hold-to-talk touches reach the
 * OnInputContainerListener. Deleting right after a "]" removes the whole bracketed token back to
 * the nearest "[".
 */
package com.quanevan.qingshuo.module.chat.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import androidx.core.content.res.ResourcesCompat;

import app.chat2.InputRestrictor;

import java.util.List;
import java.util.Objects;

import model.FunctionItem;

import app.util.EditTextUtils;
import app.util.KeyboardHelper;
import app.util.KeyboardUtils;
import app.util.LogUtil;

/**
 * 聊天输入栏
 */
@SuppressLint("NonConstantResourceId,ClickableViewAccessibility")
public class ChatInputContainer2 extends LinearLayout implements PanelEmojiLayout2.OnEmojiPanelListener, KeyboardHelper.KeyboardListener {

    @BindView(R.id.btn_sound_switch)
    TUIImageView btnSoundSwitch;
    @BindView(R.id.et_content)
    TUIEditText etContent;
    @BindView(R.id.btn_emoji_switch)
    TUIImageView btnEmojiSwitch;
    @BindView(R.id.btn_touch_sound)
    TUITextView btnTouchSound;
    @BindView(R.id.btn_extra)
    AppCompatImageView btnExtra;
    @BindView(R.id.btn_send)
    TUITextView btnSend;

    @BindView(R.id.panel_layout)
    FrameLayout panelLayout;
    @BindView(R.id.panel_emoji)
    PanelEmojiLayout2 panelEmoji;
    @BindView(R.id.panel_function)
    PanelFunctionLayout panelFunction;

    @BindView(R.id.input_container)
    LinearLayout inputContainer;
    @BindView(R.id.shutup_layout)
    AppCompatTextView shutupLayout;

    public OnInputContainerListener listener;
    /**
     * When null, every send, function click and touch goes straight to the listener.
     */
    public InputRestrictor inputDelegate;

    /**
     * Set when the extra button is tapped while the keyboard is up. onKeyboardHidden then opens
     * the function panel and clears the flag, so one tap opens it once.
     */
    public boolean extraPending = false;

    public KeyboardHelper keyboardHelper;

    /**
     * Mirrors the last state applied by setShutUp. insertMention refuses to insert while it is
     * true.
     */
    public boolean shutUp;

    /**
     * Set by insertMention only when it had to open the keyboard itself. It is otherwise read and
     * cleared through its getter and setter.
     */
    public boolean chatAtUserTouchFlag = false;

    public ChatInputContainer2(Context context) {
        this(context, null);
    }

    public ChatInputContainer2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatInputContainer2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks the fields up among these children. Every field used below depends on that
        // binding.
        LayoutInflater.from(context).inflate(R.layout.chat_input_container_layout, this);
        setDividerDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.divider_eaeaea_thin, null));
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        setOrientation(VERTICAL);
        ButterKnife.bind(this);
        /* 键盘监听 */
        Activity activity = EditTextUtils.findActivity(context);
        // The constructor throws a NullPointerException when findActivity returns null, for
        // example with a context not tied to an Activity.
        Objects.requireNonNull(activity);
        View view = activity.getWindow().getDecorView();
        // The helper watches the window's decor view. Its listening is started and stopped in
        // onAttachedToWindow and onDetachedFromWindow.
        keyboardHelper = new KeyboardHelper(view);
        keyboardHelper.setListener(this);
        /* 表情匹配 */
        panelEmoji.getLayoutParams().height = KeyboardHelper.getKeyboardHeight();
        panelEmoji.setOnSelectEmojiListener(this);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed first, so whitespace-only input such as "  " still shows the
                // extra button rather than send.
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    //隐藏发送按钮
                    btnSend.setVisibility(GONE);
                    btnExtra.setVisibility(VISIBLE);
                } else {
                    // 显示发送按钮
                    btnSend.setVisibility(VISIBLE);
                    btnExtra.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnTouchSound.setOnTouchListener(this::handleTouchSound);
        etContent.setOnFocusChangeListener(this::onEditFocusChange);
        etContent.setOnClickListener(this::onEditClick);
        etContent.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                LogUtil.error("setOnKeyListener", event.getAction());
                // The OnKeyListener runs for key events dispatched to the edit box. Every key
                // other than DEL falls through to default handling.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    String msgText = etContent.getText().toString(); // 获取EditText中的文本
                    int cursorPosition = etContent.getSelectionStart(); // 获取光标所在位置
                    LogUtil.error("onDelEmoji", "onDelEmoji");
                    if (msgText.isEmpty()) {
                        return false;
                    }

                    // A cursor at 0 gives offset -1, and startsWith returns false for a negative
                    // offset, so no exception is thrown. The check also requires ACTION_DOWN, so
                    // the matching key-up is left to default handling. Example: "hi[smile]ok" with
                    // the cursor at 9 keeps "hi" + "ok" and puts the cursor at 2.
                    if (msgText.startsWith("]", cursorPosition - 1) && event.getAction() == KeyEvent.ACTION_DOWN) {
                        String subStrBefore = msgText.substring(0, cursorPosition - 1); // 截取光标前的字符串
                        String subStrAfter = msgText.substring(cursorPosition); // 截取光标后的字符串
                        // With no "[" before the cursor, only the "]" itself is deleted.
                        String emoji = subStrBefore.lastIndexOf("[") == -1 ? subStrBefore : subStrBefore.substring(0, subStrBefore.lastIndexOf("["));
                        String afterDelText = emoji + subStrAfter;
                        LogUtil.error("删除后的消息--->", afterDelText);
                        // setText replaces the whole content and moves the cursor, so setSelection
                        // puts it back where the token began. Returning true then stops the
                        // default handler from deleting one more character.
                        etContent.setText(afterDelText);
                        etContent.setSelection(emoji.length());
                        // 执行删除动作的逻辑
                        return true;
                    } else {
                        // 没有检测到匹配删除动作的情况，执行默认按键处理逻辑
                        return false;
                    }
                }
                // 不是删除按键的情况，执行默认按键处理逻辑
                return false;
            }
        });
        bindDelegate();
    }

    @OnClick({R.id.btn_sound_switch, R.id.btn_emoji_switch, R.id.btn_extra, R.id.btn_send})
    public void onViewClicked(View view) {
        // While the edit box is disabled, all four buttons do nothing.
        if (!etContent.isEnabled()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_sound_switch:
                // Switching in either direction between text and voice clears the emoji selection.
                // Entering voice mode also hides the whole panel area.
                btnEmojiSwitch.setSelected(false);
                if (btnSoundSwitch.isSelected()) {
                    // 切换到输入文字
                    btnSoundSwitch.setSelected(false);
                    etContent.setVisibility(VISIBLE);
                    etContent.requestFocus();
                    KeyboardUtils.showKeyboard(etContent);
                    btnTouchSound.setVisibility(GONE);
                } else {
                    // 切换到输入音频
                    btnSoundSwitch.setSelected(true);
                    etContent.clearFocus();
                    etContent.setVisibility(GONE);
                    KeyboardUtils.hideKeyboard(etContent);
                    btnTouchSound.setVisibility(VISIBLE);
                    panelLayout.setVisibility(GONE);
                }
                break;
            case R.id.btn_emoji_switch:
                if (listener != null) {
                    listener.onPanelToggle();
                }
                btnTouchSound.setVisibility(GONE);
                etContent.setVisibility(VISIBLE);
                btnSoundSwitch.setSelected(false);
                // When the emoji panel is already selected, a second tap closes the emoji panel
                // and brings the keyboard back.
                if (btnEmojiSwitch.isSelected()) {
                    btnEmojiSwitch.setSelected(false);
                    panelEmoji.setVisibility(GONE);
                    KeyboardUtils.showKeyboard(etContent);
                } else {
                    btnEmojiSwitch.setSelected(true);
                    // With the keyboard up, the click only hides it. onKeyboardHidden sees the
                    // emoji button selected and shows the emoji panel, because the panel must not
                    // open under the keyboard.
                    if (keyboardHelper.isKeyboardVisible()) {
                        KeyboardUtils.hideKeyboard(etContent);
                    } else {
                        panelLayout.setVisibility(VISIBLE);
                        switchPanel(true);
                    }
                }
                break;
            case R.id.btn_extra:
                if (listener != null) {
                    listener.onPanelToggle();
                }
                // A tap during voice mode first returns the bar to text mode before the function
                // panel logic runs.
                if (btnSoundSwitch.isSelected()) {
                    btnSoundSwitch.setSelected(false);
                    etContent.setVisibility(VISIBLE);
                    etContent.requestFocus();
                    btnTouchSound.setVisibility(GONE);
                    btnEmojiSwitch.setSelected(false);
                }
                if (keyboardHelper.isKeyboardVisible()) {
                    extraPending = true;
                    etContent.clearFocus();
                    KeyboardUtils.hideKeyboard(etContent);
                } else if (panelLayout.getVisibility() == VISIBLE) {
                    if (btnEmojiSwitch.isSelected()) {
                        btnEmojiSwitch.setSelected(false);
                        switchPanel(false);
                    } else {
                        etContent.requestFocus();
                        KeyboardUtils.showKeyboard(etContent);
                    }
                } else {
                    panelLayout.setVisibility(VISIBLE);
                    switchPanel(false);
                }
                break;
            case R.id.btn_send:
                if (inputDelegate != null) {
                    // A delegate returning true cancels the send and leaves the text in place.
                    if (inputDelegate.onBindInput(etContent)) {
                        return;
                    }
                }
                if (listener != null) {
                    listener.onSendText(etContent.getText().toString());
                }
                // Clearing the text fires onTextChanged, which hides send and shows the extra
                // button again.
                etContent.setText(null);
                break;
            default:
                break;
        }
    }

    /**
     * on 处理自定义项、回调铺底
     */
    private void dispatchFunctionClick(PanelFunctionLayout.OnFunctionClickListener listener, int index, FunctionItem function) {
        // When the delegate intercepts, the caller's listener never sees the click.
        if (inputDelegate != null && inputDelegate.interceptAction(index, function)) {
            return;
        }
        if (listener != null) {
            listener.onFunctionClick(index, function);
        }
    }

    /**
     * on 按下说话
     */
    private boolean handleTouchSound(View view, MotionEvent event) {
        // An intercepted touch returns false, so the event is not consumed and the listener is
        // skipped. Without a listener the result is also false.
        if (inputDelegate != null && inputDelegate.interceptTouch(view, event)) {
            return false;
        }
        return listener != null && listener.onTouchSound(btnTouchSound, event);
    }

    /**
     * on 编辑框焦点
     */
    private void onEditFocusChange(View view, boolean hasFocus) {
        // Only the two inner panels are hidden here. The visibility of panelLayout is left as it
        // is.
        if (hasFocus) {
            panelEmoji.setVisibility(GONE);
            panelFunction.setVisibility(GONE);
        }
    }

    /**
     * on 点击编辑
     */
    private void onEditClick(View view) {
        panelEmoji.setVisibility(GONE);
        panelFunction.setVisibility(GONE);
    }

    @Override
    public void onEmojiSelected(String key) {
        if (!etContent.isEnabled()) {
            return;
        }
        int start = etContent.getSelectionStart();
        int end = etContent.getSelectionEnd();
        // getSelectionStart can be -1, and it is clamped to 0 before the key replaces the
        // selection or is inserted at the cursor.
        start = Math.max(start, 0);
        etContent.getEditableText().replace(start, end, key);
    }

    @Override
    public void onDeleteClicked() {//点击了删除
        String msgText = etContent.getText().toString(); // 获取EditText中的文本
        int cursorPosition = etContent.getSelectionStart(); // 获取光标所在位置
        LogUtil.error("onDelEmoji1", "onDelEmoji1");
        if (!msgText.equals("")) {
            // This follows the same bracket rule as the DEL key listener, but guards
            // cursorPosition > 0 explicitly before calling substring.
            if (cursorPosition > 0 && msgText.substring(cursorPosition - 1, cursorPosition).equals("]")) { // 判断光标前是否为表情符号
                String subStrBefore = msgText.substring(0, cursorPosition - 1); // 截取光标前的字符串
                String subStrAfter = msgText.substring(cursorPosition); // 截取光标后的字符串
                String emoji = subStrBefore.lastIndexOf("[") == -1 ? subStrBefore : subStrBefore.substring(0, subStrBefore.lastIndexOf("["));
                String afterDelText = emoji + subStrAfter;
                LogUtil.error("删除后的消息--->", afterDelText);
                etContent.setText(afterDelText);
                etContent.setSelection(emoji.length());
                return;
            }
        }
        // Calling onKeyDown and onKeyUp directly bypasses dispatchKeyEvent, so the OnKeyListener
        // above does not run. The edit box deletes one character in its usual way.
        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        etContent.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent);
        etContent.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent);
    }

    @Override
    public void onKeyboardHidden() {
        // This finishes a switch started while the keyboard was up. The emoji selection takes
        // precedence over extraPending. The listener is notified in every case.
        if (btnEmojiSwitch.isSelected()) {
            panelLayout.setVisibility(VISIBLE);
            switchPanel(true);
        } else if (extraPending) {
            extraPending = false;
            panelLayout.setVisibility(VISIBLE);
            switchPanel(false);
        }
        if (listener != null) {
            listener.onPanelClose();
        }
    }

    @Override
    public void onKeyboardHeightChanged(int newKeyboardHeight) {
        // The emoji panel is resized to the new keyboard height. Any height change then closes the
        // panel area and clears the emoji selection, and requestLayout applies the new height.
        if (panelEmoji.getLayoutParams().height != newKeyboardHeight) {
            panelEmoji.getLayoutParams().height = newKeyboardHeight;
        }
        panelLayout.setVisibility(GONE);
        btnEmojiSwitch.setSelected(false);
        requestLayout();
        if (listener != null) {
            listener.onPanelToggle();
        }
    }

    public String getInputText() {
        // Returns null once the binding has been cleared and etContent has been set to null.
        return etContent != null ? etContent.getText().toString() : null;
    }

    public void insertMention(String username) {
        if (shutUp || !etContent.isEnabled()) {
            return;
        }
        EditTextUtils.appendText(etContent, "@" + username);
        btnSoundSwitch.setSelected(false);
        etContent.setVisibility(VISIBLE);
        if (!keyboardHelper.isKeyboardVisible()) {
            etContent.requestFocus();
            KeyboardUtils.showKeyboard(etContent);
            chatAtUserTouchFlag = true;
        }
        btnTouchSound.setVisibility(GONE);
    }

    public void setText(String t) {
        etContent.setText(t);
    }

    public boolean hideInputPanel() {
        // Returns true only when this call closed a visible panel or keyboard, letting callers
        // consume a back press. In voice mode it always returns false.
        if (btnSoundSwitch.isSelected() ||
                (panelLayout.getVisibility() == GONE && !keyboardHelper.isKeyboardVisible())) {
            return false; // 语音模式/面板隐藏/没弹出键盘: 不拦截
        }
        panelLayout.setVisibility(GONE);
        etContent.clearFocus();
        KeyboardUtils.hideKeyboard(etContent);
        btnEmojiSwitch.setSelected(false);
        return true;
    }

    public void setOnInputContainerListener(OnInputContainerListener listener) {
        this.listener = listener;
    }

    public void setChatInputDelegate(InputRestrictor delegate) {
        inputDelegate = delegate;
    }

    public void setFunctionItems(List<FunctionItem> items, PanelFunctionLayout.OnFunctionClickListener listener) {
        // The caller's listener is wrapped so that the delegate can intercept each function click
        // first.
        panelFunction.bindFunctions(items, (index, function) ->
                dispatchFunctionClick(listener, index, function));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        keyboardHelper.onAttach();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        keyboardHelper.onDetach();
    }

    public void bindDelegate() {
        // During construction inputDelegate is still null, so this call has no effect there. It
        // must be called again after setChatInputDelegate for the delegate to style the inputs.
        if (inputDelegate != null) {
            inputDelegate.updateInputState(etContent, btnSoundSwitch, btnEmojiSwitch, btnExtra);
        }
    }

    public void setDisabledUi() {

    }

    public void setShutUp(boolean disableInput) {
        // An unchanged state returns early. Past that check, flipping shutUp always makes it equal
        // disableInput.
        if (shutUp == disableInput) {
            return;
        }
        shutUp = !shutUp;
        if (disableInput) {//禁言
            shutupLayout.setVisibility(VISIBLE);
            inputContainer.setVisibility(GONE);
            panelLayout.setVisibility(GONE);
            KeyboardUtils.hideKeyboard(etContent);
        } else {
            shutupLayout.setVisibility(GONE);
            inputContainer.setVisibility(VISIBLE);
            panelLayout.setVisibility(GONE);
            // After panelLayout is set to GONE, hideInputPanel can still act if the keyboard is
            // up, closing it and clearing focus.
            hideInputPanel();
        }
    }

    /**
     * This only swaps the two children. Callers set panelLayout visible themselves when needed.
     */
    public final void switchPanel(boolean isEmoji) {
        if (isEmoji) {
            panelEmoji.setVisibility(VISIBLE);
            panelFunction.setVisibility(GONE);
        } else {
            panelEmoji.setVisibility(GONE);
            panelFunction.setVisibility(VISIBLE);
        }
    }

    public boolean isChatAtUserTouchFlag() {
        return chatAtUserTouchFlag;
    }

    public void setChatAtUserTouchFlag(boolean chatAtUserTouchFlag) {
        this.chatAtUserTouchFlag = chatAtUserTouchFlag;
    }

    public void setEtContent(String content) {
        if (etContent != null) {
            etContent.setText(content);
        }
    }

    /**
     * onPanelToggle fires on emoji or extra taps and on keyboard height changes. onPanelClose
     * fires after the keyboard hides. The onTouchSound result decides whether the hold-to-talk
     * touch is consumed.
     */
    public interface OnInputContainerListener {

        void onSendText(String value);

        void onPanelToggle();

        void onPanelClose();

        boolean onTouchSound(TextView v, MotionEvent event);
    }
}
