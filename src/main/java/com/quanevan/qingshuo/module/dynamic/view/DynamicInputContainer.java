/*
 * Hosts the bottom input bar of a post editor: a photo button, an emoji button with its emoji
 * panel, and an anonymity toggle, and swaps the emoji panel with the soft keyboard. A
 * SoftKeyBoardObservable on the activity's decor view reports when the keyboard shows and when it
 * is dismissed. On show, the keyboard height is saved, the panel is sized to it and hidden; on
 * dismiss, the panel appears only if the emoji button is selected. The emoji button therefore just
 * hides the keyboard and lets the dismiss callback open the panel. The EditText is supplied from
 * outside through setEtContent, which must be called before the emoji button or the emoji panel is
 * used.
 */
package com.quanevan.qingshuo.module.dynamic.view;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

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

public class DynamicInputContainer extends TUILinearLayout implements View.OnClickListener,
        PanelEmojiLayout.OnEmojiSelectListener, SoftKeyBoardObservable.OnSoftKeyboardListener {
    private TUIImageView btnChoosePhoto;
    private TUIImageView btnChooseEmoji;
    private PanelEmojiLayout panelEmoji;
    private TUITextView btnAnonymity;
    private EditText etContent;
    /**
     * Keyboard callbacks are enabled between onAttachedToWindow and onDetachedFromWindow, where
     * this observer is registered and unregistered.
     */
    private SoftKeyBoardObservable softKeyBoardObservable;
    private OnDynamicInputContainerListener onDynamicInputContainerListener;

    public DynamicInputContainer(Context context) {
        this(context, null);
    }

    public DynamicInputContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicInputContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are inflated into this view itself so initView can find them by id; dividers
        // are drawn only between children.
        LayoutInflater.from(context).inflate(R.layout.dynamic_input_container_layout, this);
        setOrientation(VERTICAL);
        setDividerColor(ContextCompat.getColor(context, R.color.dark_eaeaea));
        setDividerSize(DensityUtil.DP_THIN);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        initView();

        // The observer watches the whole window's decor view, so the context must resolve to an
        // Activity that has a window.
        Activity activity = ViewUtils.getActivity(getContext());
        softKeyBoardObservable = new SoftKeyBoardObservable(activity.getWindow().getDecorView());
        softKeyBoardObservable.setOnSoftKeyboardListener(this);
    }

    /**
     * Each call adds another EmojiHelper text watcher, so passing the same EditText twice attaches
     * two watchers.
     */
    public void setEtContent(EditText etContent) {
        this.etContent = etContent;
        this.etContent.addTextChangedListener(new EmojiHelper.EmojiTextReplacer());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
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
        // The panel starts at the height stored by SoftKeyBoardObservable so it can stand in for
        // the keyboard; onSoftKeyboardShow corrects it once a real height is measured.
        panelEmoji.getLayoutParams().height = SoftKeyBoardObservable.getKeyboardHeight();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_photo:
                if (onDynamicInputContainerListener != null) {
                    onDynamicInputContainerListener.onSelectPhotoClick();
                }
                break;
            case R.id.btn_choose_emoji:
                // 如果现在选择表情，那么就把表情给收起来
                if (btnChooseEmoji.isSelected()) {
                    btnChooseEmoji.setSelected(false);
                    panelEmoji.setVisibility(GONE);
                    // 显示键盘
                    SoftKeyboardUtils.showSoftKeyboard(etContent, true);
                    return;
                }
                btnChooseEmoji.setSelected(true);
                // When the keyboard is up, it is only hidden here; the panel becomes visible later
                // in onSoftKeyboardDismiss because the button is now selected, so the keyboard and
                // the panel never show together.
                if (softKeyBoardObservable.isKeyboardShow()) {
                    // 立即隐藏键盘
                    SoftKeyboardUtils.hideSoftKeyboard(etContent, false);
                } else {
                    panelEmoji.setVisibility(VISIBLE);
                }
                break;
            case R.id.btn_anonymity:
                // Anonymity is kept only as the button's selected state, which isAnonymity reads
                // back.
                btnAnonymity.setSelected(!btnAnonymity.isSelected());
                break;
        }
    }

    /**
     * 是否匿名
     */
    public boolean isAnonymity() {
        return btnAnonymity.isSelected();
    }


    public void setOnDynamicInputContainerListener(OnDynamicInputContainerListener onDynamicInputContainerListener) {
        this.onDynamicInputContainerListener = onDynamicInputContainerListener;
    }

    @Override
    public void onEmojiSelected(String text) {
        if (etContent != null) {
            // The selection is negative when the field has no cursor, so both ends clamp to 0, and
            // min and max handle a reversed selection. With start 5 and end 2, the text in 2..5 is
            // replaced by the emoji; with an empty selection the emoji is inserted at the cursor.
            int start = etContent.getSelectionStart();
            int end = etContent.getSelectionEnd();
            start = start < 0 ? 0 : start;
            end = end < 0 ? 0 : end;
            etContent.getEditableText().replace(Math.min(start, end), Math.max(start, end), text);
        }
    }

    @Override
    public void onSoftKeyboardShow(int visibleHeight) {
        // Any keyboard appearance means the user has left the emoji panel, so the button is
        // cleared, the panel is matched to this keyboard's height and then hidden.
        KeyBoardUtils.saveKeyboardHeight(getContext(), visibleHeight);
        // 将表态按钮置为灰色
        btnChooseEmoji.setSelected(false);
        if (panelEmoji.getLayoutParams().height != visibleHeight) {
            panelEmoji.getLayoutParams().height = visibleHeight;
        }
        panelEmoji.setVisibility(GONE);
        // Layout must be requested because the panel height was changed directly through its
        // LayoutParams.
        requestLayout();
    }

    @Override
    public void onSoftKeyboardDismiss() {
        // 表态按钮为选中状态时
        if (btnChooseEmoji.isSelected()) {
            // 显示表情面板
            panelEmoji.setVisibility(VISIBLE);
            // 光标定位到 et，虽然重新定位到了输入框，但是表态面板不会消失
            etContent.requestFocus();
        }
    }

    /**
     * Notified when the photo button is tapped; the listener is optional and may stay null.
     */
    public interface OnDynamicInputContainerListener {
        void onSelectPhotoClick();
    }
}
