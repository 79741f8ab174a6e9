/*
 * Centered dialog for choosing how many of one gift to send. Four preset labels show
 * COUNT_OPTIONS, and a PressedSelectCountView holds the current count. The two stay in step both
 * ways: tapping a preset sets the count and highlights that preset, and a count change highlights
 * the matching preset or clears all of them. Every show resets the count to 1 and loads the gift's
 * name and image, so setGift must come before show. Complete dismisses the dialog and reports the
 * gift and count to the listener.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.module.live.bean.LiveGiftBean;
import com.quanevan.qingshuo.ui.live.view.PressedSelectCountView;
import com.quanevan.qingshuo.utils.WindowUtils;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.view.CompatTextView;

public class LiveGiftSelectCountDialog extends BaseDialog implements PressedSelectCountView.OnCountChangeListener {

    /**
     * The order here matches the defaults array, so default_1 shows 1314 and default_4 shows 520.
     */
    public static final int[] COUNT_OPTIONS = new int[] {1314, 888, 666, 520};

    @BindView(R.id.select_count_view)
    PressedSelectCountView selectCountView;
    @BindView(R.id.gift_image)
    AppCompatImageView giftImage;
    @BindView(R.id.gift_name)
    AppCompatTextView giftName;
    @BindViews({R.id.default_1, R.id.default_2, R.id.default_3, R.id.default_4})
    CompatTextView[] defaults;

    private LiveGiftBean gift;
    public LiveGiftSelectCountDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_gift_select_count;
    }

    @Override
    protected void setupWindow() {
        getWindow().setGravity(Gravity.CENTER);
        // The loop is bounded by defaults, and the binding always supplies four labels, matching
        // the four options.
        for (int index = 0; index < defaults.length; index ++ ) {
            defaults[index].setText(Integer.toString(COUNT_OPTIONS[index]));
        }
        selectCountView.setOnCountChangeListener(this);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The count is reset on each show, so a previous choice does not carry over when
                // the dialog is reused for another gift.
                selectCountView.setCount(1);
                // gift must be non-null by now, or this line throws when the dialog appears.
                giftName.setText(gift.getName());
                GlideApp.with(getContext())
                        .load(gift.getUrl())
                        .into(giftImage);
            }
        });
    }

    public void setGift(LiveGiftBean gift) {
        this.gift = gift;
    }

    @OnClick
    public void onViewClicked(View view) {
        // All six clickable views share this method, so the branch is chosen by the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.default_1:
                selectPreset(0);
                break;
            case R.id.default_2:
                selectPreset(1);
                break;
            case R.id.default_3:
                selectPreset(2);
                break;
            case R.id.default_4:
                selectPreset(3);
                break;
            case R.id.btn_complete:
                dismiss();
                if (listener != null) {
                    // The count is read at confirm time, so it reflects the latest preset or
                    // manual change.
                    listener.onCountConfirmed(gift, selectCountView.getCount());
                }
                break;
        }
    }

    /**
     * Highlights only the label at which and sets the count to its option; for example, which = 2
     * selects default_3 and sets the count to 666. A which outside 0 to 3 deselects every label
     * and leaves the count unchanged.
     */
    public void selectPreset(int which) {
        for (int index = 0; index < defaults.length; index++) {
            defaults[index].setSelected(index == which);
            if (index == which) {
                defaults[index].setSelected(true);
                selectCountView.setCount(COUNT_OPTIONS[index]);
            } else {
                defaults[index].setSelected(false);
            }
        }
    }

    @Override
    public void onCountChanged(int count) {
        // highlight the matching preset, or clear the selection when none matches
        for (int index = 0 ; index < COUNT_OPTIONS.length; index ++) {
            // For example, a count of 888 matches index 1 and selects default_2, while a count of
            // 5 matches nothing and falls through to clear every label.
            if (COUNT_OPTIONS[index] == count) {
                selectPreset(index);
                return;
            }
        }
        for (CompatTextView defaultTV : defaults) {
            if (defaultTV.isSelected()) {
                defaultTV.setSelected(false);
            }
        }
    }

    private OnCountConfirmListener listener;

    public void setOnConfirmListener(OnCountConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // The window is adjusted after the base show has run, on every show.
        WindowUtils.adjustWindow(getWindow());
    }

    public interface OnCountConfirmListener {
        void onCountConfirmed(LiveGiftBean gift, int count);
    }
}
