/*
 * Shows a bottom input dialog for writing a comment or a reply to another comment, with a toggle
 * between the soft keyboard and an emoji panel. Unsent text is kept per reply target in drafts. It
 * is restored on show and saved on dismiss, unless the send button has cleared it. KeyboardHelper
 * reports keyboard show and hide, and those callbacks drive the panel: hiding the keyboard while
 * the emoji button is selected reveals the panel, and showing the keyboard hides it. Emoji are
 * inserted as key strings, and deletion removes a bracketed run that ends at the cursor as one
 * unit.
 */
package com.quanevan.qingshuo.module.dynamic.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.collection.SparseArrayCompat;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.view.PanelEmojiLayout2;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentBean;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUIImageView;

import app.ui.BaseDialog;

import app.util.KeyboardHelper;
import app.util.KeyboardUtils2;
import app.util.EditTextUtils;
import app.util.LogUtil;
import app.util.ScreenUtils2;

/**
 * 动态评论输入对话框
 */
public class DynamicCommentInputDialog extends BaseDialog implements PanelEmojiLayout2.OnEmojiPanelListener, KeyboardHelper.KeyboardListener {
    @BindView(R.id.et_content)
    TUIEditText etContent;
    @BindView(R.id.btn_emoji)
    TUIImageView btnEmoji;
    @BindView(R.id.panel_emoji)
    PanelEmojiLayout2 panelEmoji;

    /**
     * Null means a top-level comment; otherwise the dialog replies to this comment's author and
     * reports its id on send.
     */
    public DynamicDetailCommentBean comment;
    public OnCommentSendListener listener;
    /**
     * 评论草稿
     */
    public SparseArrayCompat<String> drafts = new SparseArrayCompat<>();
    /**
     * The send button clears this so that one dismiss skips saving; the dismiss listener sets it
     * back to true afterwards.
     */
    public boolean saveDraft = true;
    public KeyboardHelper keyboardHelper;

    public DynamicCommentInputDialog(Context context) {
        super(context);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Uses the same key rule as the dismiss and send paths, so a draft saved for one
                // reply target comes back only for that target.
                int replyUserId = comment == null ? -1 : (int) comment.getUserId();
                String hint = comment == null ? getContext().getString(R.string.send_dynamic_comment)
                        : "回复 " + comment.getNickname();
                String text = drafts.get(replyUserId);
                etContent.setHint(hint);
                EditTextUtils.setTextAtEnd(etContent, text);
                // Posted to the field's queue so that the keyboard request runs after onShow has
                // returned.
                etContent.post(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils2.showKeyboard(etContent, true);
                    }
                });
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (saveDraft) {
                    int replyUserId = comment == null ? -1 : (int) comment.getUserId();
                    // The text is trimmed, so input made only of whitespace is stored as an empty
                    // draft.
                    drafts.put(replyUserId, etContent.getText().toString().trim());
                }
                saveDraft = true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dynamic_comment_input;
    }

    @Override
    public void initViews() {
        // Keyboard changes are watched on the host activity's decor view, not on the dialog's own
        // window.
        Activity activity = EditTextUtils.findActivity(getContext());
        keyboardHelper = new KeyboardHelper(activity.getWindow().getDecorView());
        keyboardHelper.setKeyboardListener(this);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        // ADJUST_RESIZE keeps the bottom-anchored box above the keyboard, and STATE_HIDDEN stops
        // the keyboard from opening by itself, since onShow opens it explicitly.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The panel starts at the last known keyboard height so that swapping between the two does
        // not shift the box; onKeyboardShown updates the height later.
        panelEmoji.getLayoutParams().height = KeyboardHelper.getKeyboardHeight();
        panelEmoji.setOnSelectEmojiListener(this);
        etContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                LogUtil.error("setOnKeyListener",event.getAction());
                if (keyCode == KeyEvent.KEYCODE_DEL){
                    String content = etContent.getText().toString();
                    int selectionStart = etContent.getSelectionStart();
                    LogUtil.error("onDelEmoji","onDelEmoji");
                    if (content.isEmpty()){
                        return false;
                    }
                    // With the cursor at 0 the offset is -1 and startsWith returns false, so that
                    // case falls through to default deletion. Only ACTION_DOWN is consumed here;
                    // the matching up event returns false.
                    if (content.startsWith("]", selectionStart - 1) && event.getAction() == KeyEvent.ACTION_DOWN ) {//只监听手按下时
                        String preStr = content.substring(0, selectionStart - 1);
                        String nextStr = content.substring(selectionStart);
                        // Example: "ab[smile]c" with the cursor at 9 gives preStr "ab[smile", a
                        // cut at 2, text "abc" and the cursor at 2. With no '[' before the ']',
                        // only the ']' is removed.
                        String substring = preStr.substring(0, preStr.lastIndexOf("[") == -1 ?  preStr.length() : preStr.lastIndexOf("["));
                        String s = substring + nextStr;
                        LogUtil.error("删除后的消息--->",s);
                        etContent.setText(s);
                        etContent.setSelection(substring.length());
                        return true;
                    }
                }

                return false;
            }
        });
    }

    /**
     * Runs on every keyboard hide, but the panel appears only when onViewClicked has already
     * selected the emoji button; focus stays on the field so emoji insert at the cursor.
     */
    @Override
    public void onKeyboardHidden() {
        if (btnEmoji.isSelected()) {
            panelEmoji.setVisibility(View.VISIBLE);
            etContent.requestFocus();
        }
    }

    /**
     * Opening the keyboard always closes the emoji panel and deselects its button. The new height
     * is kept in the layout params for the next time the panel shows.
     */
    @Override
    public void onKeyboardShown(int keyboardHeight) {
        btnEmoji.setSelected(false);
        // 更新键盘高度
        if (panelEmoji.getLayoutParams().height != keyboardHeight) {
            panelEmoji.getLayoutParams().height = keyboardHeight;
        }
        panelEmoji.setVisibility(View.GONE);
    }

    /**
     * 选择表情事件回调
     */
    @Override
    public void onEmojiSelected(String key) {
        // Replaces the selected range with the key, or inserts it at the cursor when nothing is
        // selected; a negative start becomes 0.
        int index = etContent.getSelectionStart();
        int end = etContent.getSelectionEnd();
        index = index < 0 ? 0 : index;
        end = index < 0 ? 0 : end;
        etContent.getEditableText().replace(index, end, key);
    }

    /**
     * 删除按钮事件回调
     */
    @Override
    public void onDeleteClicked() {
        String content = etContent.getText().toString();
        int selectionStart = etContent.getSelectionStart();
        LogUtil.error("onDelEmoji1","onDelEmoji1");
        // Applies the same bracket removal as the key listener to the panel's delete button.
        // Otherwise a DEL down and up pair goes straight to the field's onKeyDown and onKeyUp, so
        // it deletes normally without passing through the OnKeyListener.
        if (!content.equals("") && content.startsWith("]", selectionStart - 1)) {
                String preStr = content.substring(0, selectionStart - 1);
                String nextStr = content.substring(selectionStart);
                String substring = preStr.substring(0, preStr.lastIndexOf("[") == -1 ?  preStr.length() : preStr.lastIndexOf("["));
                String s = substring + nextStr;
                LogUtil.error("删除后的消息--->",s);
                etContent.setText(s);
                etContent.setSelection(substring.length());
        } else {
            KeyEvent keyDownEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            KeyEvent keyUpEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
            etContent.onKeyDown(KeyEvent.KEYCODE_DEL, keyDownEvent);
            etContent.onKeyUp(KeyEvent.KEYCODE_DEL, keyUpEvent);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // keyboardHelper is created in initViews, which must have run before the dialog is
        // attached.
        keyboardHelper.attach();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        keyboardHelper.detach();
    }

    @OnClick({R.id.btn_emoji, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_emoji: {
                if (btnEmoji.isSelected()) {// 已选中
                    btnEmoji.setSelected(false);
                    panelEmoji.setVisibility(View.GONE);
                    KeyboardUtils2.showKeyboard(etContent, true);
                } else {// 未选中
                    btnEmoji.setSelected(true);
                    // When the keyboard is up, only the keyboard is hidden here; onKeyboardHidden
                    // then shows the panel because the button is already selected.
                    if (keyboardHelper.isKeyboardShown()) {// 软键盘已经显示
                        KeyboardUtils2.hideKeyboard(etContent, false);
                    } else {// 软键盘未显示
                        panelEmoji.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case R.id.btn_send: {
                // The draft is dropped before dismiss, so the dismiss listener sees saveDraft as
                // false and does not store the sent text again.
                saveDraft = false;
                int replyUserId = comment == null ? -1 : (int) comment.getUserId();
                drafts.remove(replyUserId);
                dismiss();
                if (listener != null) {
                    // The text is read after dismiss, and the field still holds it. commentId is
                    // -1 for a top-level comment.
                    listener.onCommentSent(etContent.getText().toString().trim()
                            , comment == null ? -1 : comment.getId());
                }
                break;
            }
        }
    }

    /**
     * Set this before show, because onShow reads it to choose the hint and the draft.
     */
    public void setComment(@Nullable DynamicDetailCommentBean comment) {
        this.comment = comment;
    }

    public void setListener(OnCommentSendListener listener) {
        this.listener = listener;
    }

    public interface OnCommentSendListener {
        void onCommentSent(String comment, long commentId);
    }

}
