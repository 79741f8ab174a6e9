/*
 * A chat input dialog docked at the bottom, with an emoji panel that takes the soft keyboard's
 * place. After each edit, the changed range is handed to EmojiHelper.replaceToEmoji, and an emoji
 * picked from the panel replaces the current selection. Send reads the text, dismisses the dialog,
 * clears the box and passes the text to the listener. chatAtUser works before or after the views
 * exist, because it keeps the @-mention in appendText and onContentViewSet appends that once the
 * views are bound.
 */
package com.quanevan.qingshuo.module.live.dialog;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.helper.EmojiHelper;
import com.quanevan.qingshuo.module.chat.view.PanelEmojiLayout;
import com.quanevan.qingshuo.utils.KeyBoardUtils;
import com.quanevan.qingshuo.utils.ScreenUtils;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.widget.toast.ToastManager;

public class LiveChatDialog extends BaseDialog implements PanelEmojiLayout.OnEmojiSelectListener {

    /**
     * Holds the last @-mention so onContentViewSet can append it when chatAtUser ran before the
     * views were bound.
     */
    private String appendText;
    private OnTextSendListener onTextSendListener;

    @BindView(R.id.btn_emoji)
    TUIImageView btnEmoji;
    @BindView(R.id.et_content)
    AppCompatEditText etContent;
    @BindView(R.id.panel_emoji)
    PanelEmojiLayout panelEmoji;
    @BindView(R.id.shutup_layout)
    AppCompatTextView shutupLayout;

    public LiveChatDialog(Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.live_bottom_chat_dialog_layout;
    }

    @Override
    protected void onContentViewSet() {
        // Docks the dialog at the bottom at full screen width with no dimming. The keyboard starts
        // hidden, and the window resizes for it so the input stays above the keyboard.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        etContent.addTextChangedListener(new TextWatcher() {
            // Keeps the range from onTextChanged for afterTextChanged, which only gets the
            // Editable. For example, typing "ab" after "x" gives start 1 and count 2.
            private int start, count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                EmojiHelper.getInstance().replaceToEmoji(etContent.getContext(), s, start, count);
            }
        });
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the field while the emoji panel is up hides the panel and unselects the
                // emoji button. Returning false lets the EditText still handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN && panelEmoji.getVisibility() == View.VISIBLE) {
                    btnEmoji.setSelected(false);
                    panelEmoji.setVisibility(View.GONE);
                }
                return false;
            }
        });
        // Matches the panel height to KeyBoardUtils' keyboard height so the panel fills the same
        // space as the keyboard.
        panelEmoji.getLayoutParams().height = KeyBoardUtils.getKeyboardHeight(panelEmoji.getContext());
        panelEmoji.setOnSelectEmojiListener(this);
        // appendText holds a mention set by chatAtUser before this dialog's views existed.
        if (etContent != null && !TextUtils.isEmpty(appendText))
            etContent.append(appendText);
        // Moves the cursor to the end so new typing follows any appended mention.
        Selection.setSelection(etContent.getEditableText(), etContent.length());

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // Posting delays the focus and keyboard request until after the show. The panel
                // and the button are reset first, so each show opens in keyboard mode.
                etContent.post(new Runnable() {
                    @Override
                    public void run() {
                        if (panelEmoji.getVisibility() == View.VISIBLE) {
                            panelEmoji.setVisibility(View.GONE);
                        }
                        btnEmoji.setSelected(false);
                        etContent.requestFocus();
                        KeyBoardUtils.showKeyboard(etContent);
                    }
                });

            }
        });
    }

    @OnClick({R.id.btn_emoji, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_emoji:
                // A selected button means the panel is showing, so this branch hides the panel and
                // brings the keyboard back.
                if (btnEmoji.isSelected()) {
                    btnEmoji.setSelected(false);
                    panelEmoji.setVisibility(View.GONE);
                    KeyBoardUtils.showKeyboard(etContent);
                } else {
                    btnEmoji.setSelected(true);
                    // The panel appears 100 ms after the keyboard hide is requested, which gives
                    // the keyboard time to leave before the panel takes its space.
                    btnEmoji.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            panelEmoji.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                    KeyBoardUtils.hideKeyboard(etContent);
                }
                break;
            case R.id.btn_send:
                String toSent = etContent.getText().toString();
                // Empty input shows a toast and leaves the dialog open with nothing cleared.
                if (TextUtils.isEmpty(toSent)) {
                    ToastManager.getInstance().show("内容不能为空");
                    return;
                }
                // The text is read before the dialog closes and the box is cleared, so the
                // listener still gets it even though the field is already empty.
                dismiss();
                etContent.setText(null);
                if (onTextSendListener != null) {
                    onTextSendListener.onSend(toSent);
                }
                break;
        }
    }

    @Override
    public void onEmojiSelected(String emoji) {
        // The selection bounds are -1 when the field has no selection, so both are clamped to 0.
        // Equal bounds, such as 5 and 5 in "hello", insert the emoji at the cursor, while a range
        // is replaced by it.
        int index = etContent.getSelectionStart();
        int end = etContent.getSelectionEnd();
        if (index < 0) {
            index = 0;
        }
        if (end < 0) {
            end = 0;
        }
        etContent.getEditableText().replace(index, end, emoji);
    }

    public void chatAtUser(String nickName) {
        // For example, nickName "Tom" gives "@Tom " with a trailing space. The text is appended at
        // once if the field is bound, and it is kept in appendText either way.
        appendText = String.format("%s%s ", "@", nickName);
        if (etContent != null)
            etContent.append(appendText);
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.onTextSendListener = onTextSendListener;
    }

    /**
     * Receives the non-empty text that was in the box when send was pressed.
     */
    public interface OnTextSendListener {
        void onSend(String text);
    }
}
