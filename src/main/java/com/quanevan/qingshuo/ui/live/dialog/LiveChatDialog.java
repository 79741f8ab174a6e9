/*
 * A bottom chat-input dialog where the user types text, picks emoji from a panel that takes the
 * soft keyboard's place, and sends the text to a SendListener. btnEmoji's selected state tracks
 * which of the two is showing: selected means the emoji panel and unselected means the keyboard,
 * and every path that hides the panel also deselects the button. Emoji keys, whether typed or
 * inserted from the panel, are converted by EmojiHelper from the text watcher. A mention can be
 * queued before the views are bound and is appended when setupWindow runs.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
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
import com.quanevan.qingshuo.utils.KeyBoardObservable;
import com.quanevan.qingshuo.ui.chat.widget.PanelEmojiLayout;
import com.quanevan.qingshuo.ui.live.view.LiveChatInputLayout;
import com.quanevan.qingshuo.ui.live.view.LiveRootLinearLayout;
import com.quanevan.qingshuo.utils.DrawableUtils;
import app.util.KeyboardUtils;
import app.util.ScreenUtils2;
import toast.ToastUtils;

public class LiveChatDialog extends BaseDialog implements
        PanelEmojiLayout.OnSelectEmojiListener,
    KeyBoardObservable.KeyBoardObserver{
    @BindView(R.id.root_layout)
    LiveRootLinearLayout rootLayout;
    @BindView(R.id.btn_emoji)
    AppCompatImageView btnEmoji;
    @BindView(R.id.et_content)
    AppCompatEditText etContent;
    @BindView(R.id.input_container)
    LiveChatInputLayout inputContainer;
    @BindView(R.id.panel_emoji)
    PanelEmojiLayout panelEmoji;
    @BindView(R.id.shutup_layout)
    AppCompatTextView shutupLayout;

    /**
     * Last mention built by insertMention, kept so setupWindow can append it if the edit text was
     * not bound when insertMention ran.
     */
    private String mentionText;
    private SendListener sendListener;
    public LiveChatDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_bottom_chat_dialog_layout;
    }

    @Override
    protected void setupWindow() {
        getWindow().setGravity(Gravity.BOTTOM);
        // Full screen width, and the dim layer behind the dialog is removed.
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        btnEmoji.setImageDrawable(DrawableUtils.createStateDrawable(
                btnEmoji.getContext(),
                R.drawable.vector_chat_switch_emoji, 0,
                R.drawable.vector_chat_switch_keyboard));
        // Records the range of the latest edit in onTextChanged and passes it to EmojiHelper
        // afterwards, so only the inserted characters are checked. For example, typing one
        // character at index 5 passes start 5 and count 1.
        etContent.addTextChangedListener(new TextWatcher() {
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
                EmojiHelper.getInstance().replaceToEmoji(etContent.getContext(),
                        s, start, count);
            }
        });
        // Tapping the field while the emoji panel is open hides the panel and deselects btnEmoji.
        // Returning false lets the EditText still handle the touch itself.
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (panelEmoji.getVisibility() == View.VISIBLE) {
                            btnEmoji.setSelected(false);
                            panelEmoji.setVisibility(View.GONE);
                        }
                        break;
                }
                return false;
            }
        });
        // Sets the panel's height to the keyboard height reported by KeyboardUtils, so the panel
        // fills the same height as the keyboard it replaces.
        panelEmoji.getLayoutParams().height = KeyboardUtils.getKeyboardHeight
            (panelEmoji.getContext());
        panelEmoji.setOnSelectEmojiListener(this);
        // Appends a mention that insertMention queued before the views were bound.
        if(etContent != null && !TextUtils.isEmpty(mentionText)){
            etContent.append(mentionText);
        }
        // Puts the cursor after any appended mention.
        Selection.setSelection(etContent.getEditableText(), etContent.length());
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Posted to the edit text so the focus and keyboard requests run on a later pass
                // of the main loop, after the dialog is showing. Each show therefore starts in
                // keyboard mode with the panel hidden.
                etContent.post(new Runnable() {
                    @Override
                    public void run() {
                        if (panelEmoji.getVisibility() == View.VISIBLE) {
                            panelEmoji.setVisibility(View.GONE);
                        }
                        btnEmoji.setSelected(false);
                        etContent.requestFocus();
                        KeyboardUtils.showKeyboard(etContent);
                    }
                });
            }
        });
    }

    @OnClick({
            R.id.btn_emoji,
            R.id.btn_send
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_emoji:
                // Selected means the panel is showing, so this switches back to the keyboard.
                if (btnEmoji.isSelected()) {
                    btnEmoji.setSelected(false);
                    panelEmoji.setVisibility(View.GONE);
                    KeyboardUtils.showKeyboard(etContent);
                } else {
                    btnEmoji.setSelected(true);
                    // hideKeyboard below runs at once, and the panel becomes visible 100 ms after
                    // that.
                    btnEmoji.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            panelEmoji.setVisibility(View.VISIBLE);

                        }
                    }, 100);
                    KeyboardUtils.hideKeyboard(etContent);
                }
                break;
            case R.id.btn_send:
                String content = etContent.getText().toString();
                // Empty text shows a toast and returns, leaving the dialog open and the field
                // unchanged.
                if(TextUtils.isEmpty(content)){
                    ToastUtils.getInstance().showToast("内容不能为空");
                    return;
                }
                // content was read before the field is cleared, so the listener still receives the
                // text while the next open starts empty.
                dismiss();
                etContent.setText(null);
                if (sendListener != null){
                    sendListener.onSend(content);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEmojiSelected(String key) {
        int start = etContent.getSelectionStart();//获取焦点的地方，就是光标
        int end = etContent.getSelectionEnd();//文字输入到哪个部位
        // With no selection getSelectionStart() returns -1, so start is clamped to 0.
        if (start < 0) {
            start = 0;
        }
        // Replaces any selected text with the key, or inserts it at the cursor when start equals
        // end. The text watcher then passes the inserted range to EmojiHelper.
        etContent.getEditableText().replace(start, end, key);
    }

    @Override
    public void call(boolean visible, int keyboardHeight) {
    }

    public void insertMention(String mentionNickname){
        // For the nickname abc this gives "@abc ", with a trailing space that separates the
        // mention from what follows.
        mentionText =  String.format("%s%s ", "@", mentionNickname);
        // Appended at once when the views are bound; mentionText is also stored for setupWindow.
        if(etContent != null){
            etContent.append(mentionText);
        }
    }

    public interface SendListener{
        void onSend(String text);
    }
    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }
}
