/*
 * Runs an input bar that works with a separately supplied EditText. The bar has a photo button, an
 * emoji button, an anonymity toggle, and an emoji panel that takes the soft keyboard's place. A
 * KeyboardHelper on the activity's decor view reports when the keyboard shows, hides or changes
 * height, and it is attached and detached along with this view's window. The emoji button's
 * selected state is the shared flag that the click handler and the keyboard callbacks use to
 * decide whether the panel or the keyboard is visible. Chosen emoji go into the editor set through
 * setEtContent, and photo taps and the panel's delete key go out through the listener.
 */
package com.quanevan.qingshuo.module.dynamic.veiw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.view.PanelEmojiLayout2;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUILinearLayout;
import com.quanevan.qingshuo.view.tui.TUITextView;

import app.util.DensityUtil;
import app.util.EditTextUtils;
import app.util.KeyboardHelper;
import app.util.KeyboardUtils;
import app.util.KeyboardUtils2;

@SuppressLint("NonConstantResourceId")
public class DynamicInputContainer2 extends TUILinearLayout implements View.OnClickListener, PanelEmojiLayout2.OnEmojiPanelListener, KeyboardHelper.KeyboardListener{

    public TUIImageView photoButton;
    public TUIImageView emojiButton;
    public PanelEmojiLayout2 emojiPanel;
    public TUITextView anonymityButton;

    public EditText etContent;

    public KeyboardHelper keyboardHelper;

    public DynamicInputContainerListener listener;

    public DynamicInputContainer2(Context context) {
        this(context, null);
    }

    public DynamicInputContainer2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicInputContainer2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dynamic_input_container_layout2, this);
        setOrientation(VERTICAL);
        setDividerColor(ContextCompat.getColor(context, R.color.dark_eaeaea));
        setDividerSize(DensityUtil.DP_0_5);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        initViews();

        // The context must lead to an Activity, because the helper observes that activity's whole
        // window rather than just this view.
        Activity activity = EditTextUtils.findActivity(getContext());
        keyboardHelper = new KeyboardHelper(activity.getWindow().getDecorView());
        keyboardHelper.addListener(this);
    }

    public final void initViews(){
        photoButton = findViewById(R.id.btn_choose_photo);
        emojiButton = findViewById(R.id.btn_choose_emoji);
        emojiPanel = findViewById(R.id.panel_emoji);
        anonymityButton = findViewById(R.id.btn_anonymity);
        photoButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        anonymityButton.setOnClickListener(this);
        emojiPanel.setOnSelectEmojiListener(this);

        // Until a real keyboard height is reported, the panel uses the helper's default height;
        // onKeyboardHeightChanged later replaces it with the measured one.
        emojiPanel.getLayoutParams().height = KeyboardHelper.getDefaultPanelHeight();
    }

    /**
     * Anonymity is only the selected state of the toggle, which flips on each tap.
     */
    public boolean isAnonymous() {
        return anonymityButton.isSelected();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        keyboardHelper.attach();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        keyboardHelper.detach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_choose_emoji: {
                // A selected emoji button means the panel is meant to be showing instead of the
                // keyboard.
                if (emojiButton.isSelected()) {
                    emojiButton.setSelected(false);
                    emojiPanel.setVisibility(GONE);
                    // Going back to the keyboard triggers its show callback, which runs
                    // onKeyboardHeightChanged and clears the selection and hides the panel again,
                    // so both steps agree.
                    KeyboardUtils2.showKeyboard(etContent, true);
                } else {
                    // The selection is set before the keyboard is hidden so that onKeyboardHidden
                    // finds it and opens the panel; while the keyboard is up, the panel is shown
                    // only after it has gone.
                    emojiButton.setSelected(true);

                    if (keyboardHelper.isKeyboardShowing()) {
                        KeyboardUtils2.hideKeyboard(etContent, false);
                    } else {
                        emojiPanel.setVisibility(VISIBLE);
                    }
                }
                break;
            }
            case R.id.btn_anonymity: {
                anonymityButton.setSelected(!anonymityButton.isSelected());
                break;
            }
            case R.id.btn_choose_photo: {
                if (listener != null) {
                    listener.onPhotoSelected();
                }
                break;
            }
        }
    }

    public void setEtContent(EditText etContent) {
        this.etContent = etContent;
    }

    @Override
    public void onDeleteClicked() {
        if (listener != null) {
            listener.onEditorClicked();
        }
    }

    @Override
    public void onEmojiSelected(String key) {
        if (etContent != null) {
            int startPos = Math.min(etContent.getSelectionStart(), etContent.getSelectionEnd());
            int endPos = Math.max(etContent.getSelectionStart(), etContent.getSelectionEnd());
            if (startPos < 0) {
                startPos = 0;
            }
            if (endPos < 0) {
                endPos = 0;
            }
            etContent.getEditableText().replace(startPos, endPos, key);
        }
    }

    @Override
    public void onKeyboardHidden() {
        // The emoji button hid the keyboard: the panel takes its place and focus stays in the
        // editor.
        if (emojiButton.isSelected()) {
            emojiPanel.setVisibility(VISIBLE);
            etContent.requestFocus();
        }
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        // A newly shown keyboard is handled exactly like a height change.
        onKeyboardHeightChanged(keyboardHeight);
    }

    @Override
    public void onKeyboardHeightChanged(int keyboardHeight) {
        // The height is saved for later use. The keyboard showing, or changing height, resets to
        // text mode: emoji is deselected, the panel is hidden, and the panel is resized to the
        // keyboard height so it fills the same space next time.
        KeyboardUtils.saveKeyboardHeight(getContext(), keyboardHeight);

        emojiButton.setSelected(false);

        if (emojiPanel.getLayoutParams().height != keyboardHeight) {
            emojiPanel.getLayoutParams().height = keyboardHeight;
        }
        emojiPanel.setVisibility(GONE);
        requestLayout();
    }

    public void setOnDynamicInputContainerListener(DynamicInputContainerListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = listener;
    }

    /**
     * Callbacks to the host: onEditorClicked fires for the emoji panel's delete key, and
     * onPhotoSelected fires for the photo button.
     */
    public interface DynamicInputContainerListener {
        void onEditorClicked();
        void onPhotoSelected();
    }
}
