/*
 * Provides a chat input bar that switches between text entry, a hold-to-record voice button, an
 * emoji panel and a function panel, and shows a muted notice in place of the bar. The selected
 * state of the voice and emoji switches, together with the showFunction flag, records which mode
 * is active. The soft-keyboard observer finishes each switch: when the emoji or extra button is
 * pressed while the keyboard is up, the keyboard is hidden first, and onSoftKeyboardDismiss then
 * opens the requested panel. An optional delegate can restyle the controls and intercept touches,
 * panel clicks and sends, and a listener receives the text to send, voice touches, focus changes
 * and scroll-to-end requests. The observer is registered while the view is attached to a window.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
import com.quanevan.qingshuo.module.chat.entry.PanelFunctionEntry;
import com.quanevan.qingshuo.module.chat.widget.IChatInputDelegate;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.KeyBoardUtils;
import com.quanevan.qingshuo.utils.SoftKeyBoardObservable;
import com.quanevan.qingshuo.utils.ViewUtils;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.List;

import model.FunctionItem;

public class ChatInputContainer extends LinearLayout implements PanelEmojiLayout.OnEmojiSelectListener, SoftKeyBoardObservable.OnSoftKeyboardListener {

    /**
     * The bound views are null until ButterKnife.bind runs in the constructor, after the layout
     * has been inflated.
     */
    @BindView(R.id.btn_sound_switch)
    TUIImageView btnSoundSwitch;
    @BindView(R.id.btn_touch_sound)
    TUITextView btnTouchSound;
    @BindView(R.id.et_content)
    TUIEditText etContent;
    @BindView(R.id.btn_emoji_switch)
    TUIImageView btnEmojiSwitch;
    @BindView(R.id.btn_extra)
    AppCompatImageView btnExtra;
    @BindView(R.id.btn_send)
    TUITextView btnSend;
    @BindView(R.id.input_container)
    LinearLayout inputContainer;

    @BindView(R.id.panel_layout)
    FrameLayout panelLayout;
    @BindView(R.id.panel_function)
    PanelFunctionLayout panelFunction;
    @BindView(R.id.panel_emoji)
    PanelEmojiLayout panelEmoji;

    @BindView(R.id.shutup_layout)
    AppCompatTextView shutupLayout;

    /**
     * Set when the extra button hides a showing keyboard; onSoftKeyboardDismiss reads it to open
     * the function panel and then resets it.
     */
    private boolean showFunction = false;

    private OnInputContainerListener onInputContainerListener;
    /**
     * Optional; while it is null nothing is intercepted and refreshSelf does nothing.
     */
    private IChatInputDelegate chatInputDelegate;

    //是否被禁言
    private boolean isShutUp;


    /**
     * Watches the activity's decor view for keyboard show and hide, and supplies isKeyboardShow to
     * the click handling.
     */
    private SoftKeyBoardObservable softKeyBoardObservable;
    // 是否是@触发输入控制弹出键盘，如果是带有@自动聚焦编辑框并弹出键盘的设置
    private boolean chatAtUserTouchFlag = false;

    public ChatInputContainer(Context context) {
        this(context, null);
    }

    public ChatInputContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatInputContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view, so the ids bound below are found among its children.
        LayoutInflater.from(context).inflate(R.layout.chat_input_container_layout, this);

        setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_eaeaea_thin));
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        setOrientation(LinearLayout.VERTICAL);

        ButterKnife.bind(this);

        // 监听软键盘弹起动作，等效onSoftKeyboardListener关联到PanelLayout的高度上
        softKeyBoardObservable = new SoftKeyBoardObservable(ViewUtils.getActivity(context).getWindow().getDecorView());
        softKeyBoardObservable.setOnSoftKeyboardListener(this);

        // Starts the emoji panel at the last known keyboard height so that swapping between the
        // keyboard and the panel keeps the same height.
        panelEmoji.getLayoutParams().height = SoftKeyBoardObservable.getKeyboardHeight();
        panelEmoji.setOnSelectEmojiListener(this);

        etContent.addTextChangedListener(new TextWatcher() {

            // These fields carry the changed range from onTextChanged to afterTextChanged, so only
            // the new text is scanned for emoji; pasting 3 characters at index 5 gives start 5 and
            // count 3.
            private int start;
            private int count;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                }
                this.start = start;
                this.count = count;
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                EmojiHelper.getInstance().replaceToEmoji(getContext(), s, start, count);
            }
        });

        btnTouchSound.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the delegate intercepts, the touch is reported as not consumed and the
                // listener is never called.
                if (chatInputDelegate != null && chatInputDelegate.interceptTouchLayoutMotionEvent(v, event))
                    return false;

                if (onInputContainerListener == null) return false;

                return onInputContainerListener.onSoundLayoutTouch(btnTouchSound, event);
            }
        });
        etContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the text box hides both panels; the panel container itself is hidden
                // when the keyboard reports that it is showing.
                if (hasFocus) {
                    panelEmoji.setVisibility(GONE);
                    panelFunction.setVisibility(GONE);
                }
            }
        });
        etContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                panelEmoji.setVisibility(GONE);
                panelFunction.setVisibility(GONE);
            }
        });
        refreshSelf();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with onDetachedFromWindow, so keyboard callbacks arrive only
        // while the view is attached.
        softKeyBoardObservable.register();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        softKeyBoardObservable.unregister();
    }

    /**
     * Passes the text box and the three switch buttons to the delegate for restyling, so call it
     * again after setChatInputDelegate.
     */
    public void refreshSelf() {
        if (chatInputDelegate != null) {
            chatInputDelegate.refreshUI(etContent, btnSoundSwitch, btnEmojiSwitch, btnExtra);
        }
    }

    /**
     * Disabling the text box also makes the button clicks, emoji insertion and chatAtUser return
     * early.
     */
    public void setDisabledUi() {
        etContent.setHint(null);
        etContent.setEnabled(false);
    }

    /**
     * 设置草稿
     */
    public void setText(TIMMessageDraft message) {
        // Only the first element is restored, and only when it is a text element with non-empty
        // text; otherwise the box is left unchanged.
        if (message.getElems() != null && !message.getElems().isEmpty() && message.getElems().get(0) instanceof TIMTextElem) {
            TIMTextElem elem = (TIMTextElem) message.getElems().get(0);
            if (!elem.getText().equals("")) {
                etContent.setText(elem.getText());
            }
        }
    }

    public void init(List<FunctionItem> entryList, PanelFunctionLayout.OnFunctionClickListener listener) {
        // The delegate sees each click as a PanelFunctionEntry built from the item's icon and
        // text; when it returns true, the outer listener is not called.
        panelFunction.bindFunctions(entryList, new PanelFunctionLayout.OnFunctionClickListener() {
            @Override
            public void onFunctionClick(int index, FunctionItem entry) {
                if (chatInputDelegate != null && chatInputDelegate.interceptPanelFunctionClick(index, new PanelFunctionEntry(entry.icon, entry.text))) {
                    // 拦截不处理
                } else if (listener != null) {
                    listener.onFunctionClick(index, entry);
                }
            }
        });
    }

    @OnClick({R.id.btn_sound_switch, R.id.btn_emoji_switch, R.id.btn_extra, R.id.btn_send})
    public void onViewClicked(View view) {

        // All four buttons do nothing while the text box is disabled.
        if (!etContent.isEnabled()) return;

        switch (view.getId()) {
            case R.id.btn_sound_switch: {
                btnEmojiSwitch.setSelected(false);
                // A selected voice switch means voice mode, so pressing it again returns to text
                // entry with the keyboard open.
                if (btnSoundSwitch.isSelected()) {
                    btnSoundSwitch.setSelected(false);
                    etContent.setVisibility(View.VISIBLE);
                    etContent.requestFocus();
                    KeyBoardUtils.showKeyboard(etContent);
                    btnTouchSound.setVisibility(View.GONE);
                    if (!EmptyUtils.isEmpty(etContent.getText().toString().trim())) {
                    }
                } else {
                    //音频开关被启用
                    btnSoundSwitch.setSelected(true);

                    // Voice mode hides the text box, the keyboard and the whole bottom panel, and
                    // shows the hold-to-talk button.
                    etContent.clearFocus();
                    etContent.setVisibility(GONE);
                    KeyBoardUtils.hideKeyboard(etContent);
                    btnTouchSound.setVisibility(View.VISIBLE);

                    //底部布局隐藏
                    panelLayout.setVisibility(GONE);
                }
                break;
            }
            case R.id.btn_emoji_switch: {
                if (onInputContainerListener != null) {
                    onInputContainerListener.onContainerGetFocus();
                }

                btnTouchSound.setVisibility(GONE);
                etContent.setVisibility(View.VISIBLE);
                btnSoundSwitch.setSelected(false);

                // A second press on the emoji switch closes the emoji panel and brings back the
                // keyboard.
                if (btnEmojiSwitch.isSelected()) {
                    btnEmojiSwitch.setSelected(false);

                    panelEmoji.setVisibility(View.GONE);
                    KeyBoardUtils.showKeyboard(etContent);
                } else {
                    btnEmojiSwitch.setSelected(true);
                    // When the keyboard is up it is only hidden here; onSoftKeyboardDismiss sees
                    // the emoji switch selected and opens the emoji panel.
                    if (softKeyBoardObservable.isKeyboardShow()) {
                        KeyBoardUtils.hideKeyboard(etContent);
                    } else {
                        panelLayout.setVisibility(View.VISIBLE);
                        switchPanel(true);
                    }
                }
                break;
            }
            case R.id.btn_extra: {
                if (onInputContainerListener != null) {
                    onInputContainerListener.onContainerGetFocus();
                }

                // Leaves voice mode first, so the function panel opens beside a visible text box.
                if (btnSoundSwitch.isSelected()) {
                    btnSoundSwitch.setSelected(false);
                    etContent.setVisibility(View.VISIBLE);
                    etContent.requestFocus();
                    btnTouchSound.setVisibility(View.GONE);
                    btnEmojiSwitch.setSelected(false);
                    if (!EmptyUtils.isEmpty(etContent.getText().toString().trim())) {
                    }
                }
                // The panel cannot open until the keyboard is gone, so showFunction asks the
                // dismiss callback to open the function panel.
                if (softKeyBoardObservable.isKeyboardShow()) {
                    showFunction = true;
                    etContent.clearFocus();
                    KeyBoardUtils.hideKeyboard(etContent);
                } else {
                    // With the panel already visible, the extra button swaps from the emoji panel
                    // to the function panel, or, when the function panel is showing, returns to
                    // the keyboard.
                    if (panelLayout.getVisibility() == VISIBLE) {
                        if (btnEmojiSwitch.isSelected()) {
                            btnEmojiSwitch.setSelected(false);
                            switchPanel(false);
                        } else {
                            etContent.requestFocus();
                            KeyBoardUtils.showKeyboard(etContent);
                        }
                    } else {
                        panelLayout.setVisibility(VISIBLE);
                        switchPanel(false);
                    }
                }

                break;
            }
            case R.id.btn_send: {

                // When the delegate intercepts the send, the typed text is kept; otherwise it goes
                // to the listener and the box is cleared.
                if (chatInputDelegate != null && chatInputDelegate.interceptSendBtnClick(etContent)) {
                    // 拦截不处理
                } else {
                    if (onInputContainerListener != null) {
                        onInputContainerListener.onPrepareSendText(String.valueOf(etContent.getText().toString()));
                    }
                    etContent.setText(null);
                }
            }
        }
    }

    /**
     * Chooses which panel is visible, with true meaning emoji, but leaves panelLayout as it is, so
     * callers show the container first.
     */
    private void switchPanel(boolean switchEmoji) {
        if (switchEmoji) {
            panelEmoji.setVisibility(View.VISIBLE);
            panelFunction.setVisibility(View.GONE);
        } else {
            panelEmoji.setVisibility(View.GONE);
            panelFunction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清除输入框焦点，收起底部面板和软键盘
     *
     * @return 是否进行了收起操作
     */
    public boolean clearInputViewFocus() {
        //音频开关没有使用并且(功能面板可见或者软键盘弹起)
        if (!btnSoundSwitch.isSelected() && (panelLayout.getVisibility() != GONE || softKeyBoardObservable.isKeyboardShow())) {
            // The emoji selection is cleared because onSoftKeyboardDismiss reopens the emoji panel
            // while that switch is selected. In voice mode this method collapses nothing and
            // returns false.
            panelLayout.setVisibility(GONE);
            etContent.clearFocus();
            KeyBoardUtils.hideKeyboard(etContent);
            btnEmojiSwitch.setSelected(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置是否被禁言
     */
    public void shutUp(boolean isShutUp) {
        // Returns early when the state is unchanged; otherwise the negation equals the new value.
        if (this.isShutUp == isShutUp) return;
        this.isShutUp = !this.isShutUp;
        // Muting replaces the input row with the notice and closes both the panel and the
        // keyboard.
        if (isShutUp) {
            shutupLayout.setVisibility(View.VISIBLE);
            inputContainer.setVisibility(View.GONE);
            panelLayout.setVisibility(View.GONE);
            KeyBoardUtils.hideKeyboard(etContent);
        } else {
            shutupLayout.setVisibility(View.GONE);
            inputContainer.setVisibility(View.VISIBLE);
            panelLayout.setVisibility(View.GONE);
            // Unmuting also clears focus and the emoji selection, so the bar comes back collapsed.
            clearInputViewFocus();
        }
    }

    @Override
    public void onEmojiSelected(String text) {

        if (!etContent.isEnabled()) return;

        int start = etContent.getSelectionStart();
        int end = etContent.getSelectionEnd();

        // A negative selection, meaning there is no cursor, is clamped to 0, so (-1, -1) inserts
        // at the start. A selection of 2 to 5 replaces those three characters with the emoji.
        start = (start < 0 ? 0 : start);
        end = (end < 0 ? 0 : end);

        Editable edit = etContent.getEditableText();//获取EditText的文字
        edit.replace(start, end, text);//光标所在位置插入文字
    }

    public void setOnInputContainerListener(OnInputContainerListener onInputContainerListener) {
        this.onInputContainerListener = onInputContainerListener;
    }

    public void setChatInputDelegate(IChatInputDelegate chatInputDelegate) {
        this.chatInputDelegate = chatInputDelegate;
    }

    public void chatAtUser(String name) {

        // Appends "@name" and switches to text mode. The keyboard is opened only if it is hidden,
        // and only then is chatAtUserTouchFlag set, which the caller reads and resets through the
        // accessors.
        if (isShutUp || !etContent.isEnabled()) return;

        ViewUtils.appendText(etContent, "@" + name);

        btnSoundSwitch.setSelected(false);
        etContent.setVisibility(View.VISIBLE);

        if (!softKeyBoardObservable.isKeyboardShow()) {
            etContent.requestFocus();
            KeyBoardUtils.showKeyboard(etContent);
            // @触发打开键盘
            chatAtUserTouchFlag = true;
        }
        btnTouchSound.setVisibility(View.GONE);
    }

    public void setChatAtUserTouchFlag(boolean chatAtUserTouchFlag) {
        this.chatAtUserTouchFlag = chatAtUserTouchFlag;
    }

    public boolean isChatAtUserTouchFlag() {
        return chatAtUserTouchFlag;
    }

    /**
     * 当软键盘被弹起
     */
    @Override
    public void onSoftKeyboardShow(int softKeyboardHeightPx) {
        // The emoji panel follows the measured keyboard height, so an 800 px keyboard gives an 800
        // px emoji panel.
        if (panelEmoji.getLayoutParams().height != softKeyboardHeightPx) {
            panelEmoji.getLayoutParams().height = softKeyboardHeightPx;
        }
        // The keyboard takes the panel's place, so the panel is hidden and the emoji switch
        // deselected.
        panelLayout.setVisibility(GONE);
        btnEmojiSwitch.setSelected(false);
        requestLayout();

        if (null != onInputContainerListener) {
            onInputContainerListener.onContainerGetFocus();
        }
    }

    /**
     * 当软键盘被收起
     */
    @Override
    public void onSoftKeyboardDismiss() {
        // A selected emoji switch is checked first, so the emoji panel opens; showFunction is
        // checked only when that switch is not selected.
        if (btnEmojiSwitch.isSelected()) {
            panelLayout.setVisibility(View.VISIBLE);
            switchPanel(true);
        } else if (showFunction) {
            showFunction = false;
            panelLayout.setVisibility(View.VISIBLE);
            switchPanel(false);
        }

        // Each keyboard dismissal asks the listener to scroll to the end.
        if (null != onInputContainerListener) {
            onInputContainerListener.onRequestScrollEnd();
        }
    }

    public String getInputText() {
        // Returns null only when the text box has not been bound.
        return null != etContent ? etContent.getText().toString() : null;
    }

    /**
     * 用于消息对外
     */
    public interface OnInputContainerListener {

        /**
         * 按下语音录制按钮时
         *
         * @return 返回false,则继续往下传递事件
         */
        boolean onSoundLayoutTouch(TextView touchView, MotionEvent event);

        /**
         * 准备发送文字消息
         *
         * @param content 输入的文字
         */
        void onPrepareSendText(String content);

        /**
         * 当软键盘收起时，需要滚动到底部的时候进行回调
         */
        void onRequestScrollEnd();

        /**
         * Called when the emoji or extra button is pressed and whenever the keyboard shows.
         */
        void onContainerGetFocus();
    }

}
