/*
 * A vertical input bar under a text field that switches between the soft keyboard and an emoji
 * panel, inserts picked emoji at the cursor, toggles an anonymity flag and passes photo-button
 * taps to a listener. A SoftKeyBoardObservable on the activity's decor view reports keyboard show
 * and dismiss, and it listens only while this view is attached. The emoji button's selected flag
 * is the shared state. The click handler, the show callback and the dismiss callback all read or
 * set it, so the keyboard is hidden first and the panel appears only once dismissal is reported.
 * The text field is supplied later through setEtContent, and until then emoji insertion does
 * nothing.
 */
package com.quanevan.qingshuo.module.dynamic2.veiw;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.helper.EmojiHelper;
import com.quanevan.qingshuo.module.chat.view.PanelEmojiLayout;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.KeyBoardUtils;
import com.quanevan.qingshuo.utils.SoftKeyBoardObservable;
import com.quanevan.qingshuo.utils.SoftKeyboardUtils;
import com.quanevan.qingshuo.utils.ViewUtils;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUILinearLayout;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class DynamicInputContainer2 extends TUILinearLayout implements View.OnClickListener, PanelEmojiLayout.OnEmojiSelectListener, SoftKeyBoardObservable.OnSoftKeyboardListener {

    private PanelEmojiLayout panelEmoji;
    private TUIImageView btnChooseEmoji;
    private TUIImageView btnChoosePhoto;
    @Nullable
    private EditText etContent;
    private TUITextView btnAnonymity;

    @Nullable
    private OnDynamicInputContainerListener onDynamicInputContainerListener;

    private SoftKeyBoardObservable softKeyBoardObservable;

    public DynamicInputContainer2(Context context) {
        this(context, null);
    }

    public DynamicInputContainer2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicInputContainer2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dynamic_input_container_layout2, this);
        setOrientation(LinearLayout.VERTICAL);
        setDividerColor(ContextCompat.getColor(context, R.color.dark_eaeaea));
        setDividerSize(DensityUtil.DP_THIN);
        setShowDividers(TUILinearLayout.SHOW_DIVIDER_MIDDLE);
        initView();
        Activity activity = ViewUtils.getActivity(getContext());
        // The context must resolve to an Activity. Watching the whole window's decor view lets
        // keyboard resizes be seen no matter which view has focus.
        softKeyBoardObservable = new SoftKeyBoardObservable(activity.getWindow().getDecorView());
        softKeyBoardObservable.setOnSoftKeyboardListener(this);
    }

    public void setEtContent(EditText etContent) {
        this.etContent = etContent;
        // Each call adds another EmojiTextReplacer to the given field.
        etContent.addTextChangedListener(new EmojiHelper.EmojiTextReplacer());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps keyboard callbacks limited to
        // the time this view is in a window.
        softKeyBoardObservable.register();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        softKeyBoardObservable.unregister();
    }

    private void initView() {
        btnChoosePhoto = findViewById(R.id.btn_choose_photo);
        btnChooseEmoji = findViewById(R.id.btn_choose_emoji);
        panelEmoji = findViewById(R.id.panel_emoji);
        btnAnonymity = findViewById(R.id.btn_anonymity);
        btnChoosePhoto.setOnClickListener(this);
        btnChooseEmoji.setOnClickListener(this);
        btnAnonymity.setOnClickListener(this);
        panelEmoji.setOnSelectEmojiListener(this);
        // The panel starts at SoftKeyBoardObservable.getKeyboardHeight(). onSoftKeyboardShow later
        // resets it to the measured keyboard height when the two differ.
        panelEmoji.getLayoutParams().height = SoftKeyBoardObservable.getKeyboardHeight();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_choose_photo:
                if (onDynamicInputContainerListener != null) {
                    onDynamicInputContainerListener.onSelectPhotoClick();
                }
                break;
            case R.id.btn_choose_emoji:
                // Selected means the panel is showing or about to show. Tapping again hides it and
                // brings the keyboard back.
                if (btnChooseEmoji.isSelected()) {
                    btnChooseEmoji.setSelected(false);
                    panelEmoji.setVisibility(GONE);
                    SoftKeyboardUtils.showSoftKeyboard(etContent, true);
                } else {
                    btnChooseEmoji.setSelected(true);
                    // With the keyboard up, this only hides it. onSoftKeyboardDismiss then shows
                    // the panel because the button is now selected. With the keyboard down, the
                    // panel shows at once.
                    if (softKeyBoardObservable.isKeyboardShow()) {
                        SoftKeyboardUtils.hideSoftKeyboard(etContent, false);
                    } else {
                        panelEmoji.setVisibility(VISIBLE);
                    }
                }
                break;
            case R.id.btn_anonymity:
                // Anonymity is held only as this button's selected flag, which isAnonymity reads.
                btnAnonymity.setSelected(!btnAnonymity.isSelected());
                break;
        }
    }

    public boolean isAnonymity() {
        return btnAnonymity.isSelected();
    }

    public void setOnDynamicInputContainerListener(@Nullable OnDynamicInputContainerListener onDynamicInputContainerListener) {
        this.onDynamicInputContainerListener = onDynamicInputContainerListener;
    }

    @Override
    public void onEmojiSelected(String str) {
        if (etContent != null) {
            // Replaces the current selection with the emoji, or inserts it when start equals end.
            // min/max handles a backward selection: start 5 and end 2 replace the range 2..5. A
            // negative start means there is no cursor, so the emoji goes in at position 0.
            int index = etContent.getSelectionStart();
            int end = etContent.getSelectionEnd();
            if (index < 0) {
                index = end = 0;
            }
            if (index < 0) {
                index = end = 0;
            }
            etContent.getEditableText().replace(Math.min(index, end), Math.max(index, end), str);
        }
    }

    @Override
    public void onSoftKeyboardShow(int height) {
        // Whenever the keyboard appears, the emoji selection is cleared and the panel is hidden.
        // The panel also takes the keyboard's height so that a later switch keeps the same layout
        // height, and requestLayout applies it.
        KeyBoardUtils.saveKeyboardHeight(getContext(), height);
        btnChooseEmoji.setSelected(false);
        if (panelEmoji.getLayoutParams().height != height) {
            panelEmoji.getLayoutParams().height = height;
        }
        panelEmoji.setVisibility(GONE);
        requestLayout();
    }

    @Override
    public void onSoftKeyboardDismiss() {
        // Completes the emoji tap that hid the keyboard. The panel shows only if the button asked
        // for it, and refocusing the field keeps a cursor for inserts.
        if (btnChooseEmoji.isSelected()) {
            panelEmoji.setVisibility(VISIBLE);
            etContent.requestFocus();
        }
    }

    /**
     * Single receiver for photo-button taps; while it is null the taps are ignored.
     */
    public interface OnDynamicInputContainerListener {

        void onSelectPhotoClick();

    }

}
