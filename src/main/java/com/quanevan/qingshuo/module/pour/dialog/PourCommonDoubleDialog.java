/*
 * Shows a two-button prompt with a fixed title, a caller-supplied description and button labels,
 * and an image chosen by the cancelMore flag. Each button calls the matching DoubleActionListener
 * method and then dismisses the dialog; the close icon only dismisses.
 */
package com.quanevan.qingshuo.module.pour.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.BaseDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUITextView;

@SuppressLint("NonConstantResourceId")
public class PourCommonDoubleDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    PFMTextView tvTitle;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.img_show)
    ImageView imgShow;

    @BindView(R.id.tv_btn1)
    TUITextView tvBtn1;

    @BindView(R.id.tv_btn2)
    TUITextView tvBtn2;

    public String content;

    public int type;

    public String firstButtonText;

    public String secondButtonText;

    /**
     * Set only by the six-argument constructor. The five-argument constructor leaves it false,
     * which keeps the standard image.
     */
    public boolean cancelMore;

    public DoubleActionListener listener;

    public PourCommonDoubleDialog(Context context, String content, int type, String firstButtonText, String secondButtonText) {
        super(context);

        this.content = content;
        this.type = type;
        this.firstButtonText = firstButtonText;
        this.secondButtonText = secondButtonText;
    }

    /**
     * Same as the five-argument constructor, plus the flag that swaps the image.
     */
    public PourCommonDoubleDialog(Context context, String content, int type, String firstButtonText, String secondButtonText, boolean cancelMore) {
        super(context);

        this.content = content;
        this.type = type;
        this.firstButtonText = firstButtonText;
        this.secondButtonText = secondButtonText;
        this.cancelMore = cancelMore;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_public_pour_double;
    }

    @Override
    public void initViews() {
        // The standard image is set first and replaced when cancelMore is true.
        imgShow.setImageResource(R.drawable.icon_publish_pour_can_not_send_order_to_time);
        if (cancelMore) imgShow.setImageResource(R.drawable.icon_publish_pour_cancel_more);
        // The title is fixed; only the description and the button labels come from the caller.
        tvTitle.setText("取消倾听");
        tvBtn1.setText(firstButtonText);
        tvBtn2.setText(secondButtonText);
        tvDesc.setText(content);
    }

    /**
     * Keeps the first listener stored; later calls are ignored once one is set.
     */
    public void setListener(DoubleActionListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    @OnClick({
            R.id.tv_btn1,
            R.id.tv_btn2,
            R.id.img_dismiss
    })
    public void onClicked(View v) {
        switch (v.getId()) {
            // Each button runs its callback before dismiss, and the dialog still closes when no
            // listener is set.
            case R.id.tv_btn1:
                if (null != listener) listener.onFirstButtonClick();
                dismiss();
                break;
            case R.id.tv_btn2:
                if (null != listener) listener.onSecondButtonClick();
                dismiss();
                break;
            case R.id.img_dismiss:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks for the two buttons, in the order of tv_btn1 and tv_btn2.
     */
    public interface DoubleActionListener {

        void onFirstButtonClick();

        void onSecondButtonClick();

    }
}
