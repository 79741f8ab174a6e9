/*
 * Centered dialog for picking how many of one gift to send. Four preset buttons carry the counts
 * from DEFAULT, and a PressedSelectCountView holds the current count. Picking a preset sets that
 * count and highlights the button; any count change reported by the count view re-highlights a
 * matching preset or clears all highlights. Each show resets the count to 1 and displays the
 * gift's name and thumbnail, so setGiftData must be called before show. Confirm dismisses and
 * reports the gift and count, while cancel only dismisses.
 */
package com.quanevan.qingshuo.module.live.dialog;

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
import com.quanevan.qingshuo.module.live.LiveGiftManager;
import com.quanevan.qingshuo.module.live.bean.LiveGiftBean;
import com.quanevan.qingshuo.module.live.view.PressedSelectCountView;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class LiveGiftSelectCountDialog extends BaseDialog implements PressedSelectCountView.OnCountChangeListener {
    /**
     * Entry i is the count applied by defaults[i]. The two arrays are walked with the same index,
     * so they must keep the same length and order.
     */
    public static final int[] DEFAULT = {1314, 888, 666, 520};
    @BindViews({R.id.default_1, R.id.default_2, R.id.default_3, R.id.default_4})
    TUITextView[] defaults;
    @BindView(R.id.select_count_view)
    PressedSelectCountView selectCountView;
    @BindView(R.id.gift_image)
    AppCompatImageView giftImage;
    @BindView(R.id.gift_name)
    AppCompatTextView giftName;
    private LiveGiftBean data;
    private OnGiftSelectCountListener onGiftSelectCountListener;

    public LiveGiftSelectCountDialog(Context context) {
        super(context);
    }

    @Override
    protected void onContentViewSet() {
        getWindow().setGravity(Gravity.CENTER);
        for (int i = 0; i < defaults.length; i++) {
            // Labels are written from DEFAULT, so the shown text matches the count that a tap
            // applies.
            defaults[i].setText(Integer.toString(DEFAULT[i]));
        }
        selectCountView.setOnCountChangeListener(this);
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Resetting here means a reopened dialog starts from 1 rather than from the
                // previous gift's count.
                selectCountView.setCount(1);
                giftName.setText(data.getName());
                // The thumbnail is looked up by gift id through the shared LiveGiftManager
                // instance, not taken from the bean.
                giftImage.setImageBitmap(LiveGiftManager.getInstance().findGiftThumbById(data.getId()));
            }
        });
    }

    public void setGiftData(LiveGiftBean data) {
        this.data = data;
    }

    public void setOnGiftSelectCountListener(OnGiftSelectCountListener onGiftSelectCountListener) {
        this.onGiftSelectCountListener = onGiftSelectCountListener;
    }

    @OnClick({R.id.btn_cancel, R.id.default_1, R.id.default_2, R.id.default_3, R.id.default_4, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.default_1:
                selectDefault(0);
                break;
            case R.id.default_2:
                selectDefault(1);
                break;
            case R.id.default_3:
                selectDefault(2);
                break;
            case R.id.default_4:
                selectDefault(3);
                break;
            case R.id.btn_confirm:
                dismiss();
                if (onGiftSelectCountListener != null) {
                    // Dismisses before reporting. The reported count is whatever the count view
                    // holds at confirm time.
                    onGiftSelectCountListener.onGiftCountSelect(data, selectCountView.getCount());
                }
                break;
        }
    }

    /**
     * Highlights only the button at position and pushes its DEFAULT value into the count view. For
     * example, position 1 selects default_2 and sets the count to 888.
     */
    public void selectDefault(int position) {
        for (int i = 0; i < defaults.length; i++) {
            defaults[i].setSelected(i == position);
            if (i == position) {
                defaults[i].setSelected(true);
                selectCountView.setCount(DEFAULT[i]);
            } else {
                defaults[i].setSelected(false);
            }
        }
    }

    @Override
    public void onChange(int count) {
        for (int i = 0; i < DEFAULT.length; i++) {
            if (DEFAULT[i] == count) {
                selectDefault(i);
                return;
            }
        }
        for (TUITextView defaultTextView : defaults) {
            if (defaultTextView.isSelected()) {
                defaultTextView.setSelected(false);
            }
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_live_gift_select_count;
    }

    public interface OnGiftSelectCountListener {
        void onGiftCountSelect(LiveGiftBean data, int count);
    }
}
