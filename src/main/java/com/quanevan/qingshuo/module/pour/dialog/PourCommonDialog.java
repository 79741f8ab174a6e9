/*
 * Shows a one-button notice with a title, a description, an image and an acknowledge button. The
 * status passed in picks the title and image and decides whether the button notifies the
 * ConfirmListener. Both the button and the close icon dismiss the dialog.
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
public class PourCommonDialog extends BaseDialog {

    @BindView(R.id.tv_status)
    PFMTextView tvTitle;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.img_show)
    ImageView imgShow;

    @BindView(R.id.tv_btn)
    TUITextView tvBtn;

    /**
     * Set once through setListener; it is called only for the two statuses checked in onClicked.
     */
    public ConfirmListener listener;

    public String content;

    /**
     * Only -2 and 5000 change behaviour. -2 switches to the timeout title and image, and both
     * values make the button call the listener.
     */
    public int status;

    public PourCommonDialog(Context context, String content, int status) {
        super(context);

        this.content = content;
        this.status = status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_public_pour;
    }

    @Override
    public void initViews() {
        // These are defaults for every status; the status check below overrides the title and
        // image.
        tvTitle.setText("限制发单");

        // content must be non-null because indexOf is called on it, and it is shown as given.
        if (content.indexOf("解禁时间：") == 0) {
            tvDesc.setText(content);
        } else {
            tvDesc.setText(content);
        }
        imgShow.setImageResource(R.drawable.icon_publish_pour_can_not_send_order_to_time);
        tvBtn.setText("我知道了");

        // For example, status -2 shows the timeout title and image, while 5000 keeps the defaults.
        if (status == -2) {
            tvTitle.setText("超时提醒");
            imgShow.setImageResource(R.drawable.icon_public_pour_select_mentor_time_out);
        }
    }

    /**
     * Keeps the first listener stored; later calls are ignored once one is set.
     */
    public void setListener(ConfirmListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    @OnClick({
            R.id.tv_btn,
            R.id.img_dismiss
    })
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_btn:
                // Status 5000 calls onConfirm and then closes; status 0 only closes.
                if (null != this.listener && (status == 5000 || status == -2)) this.listener.onConfirm();
                // falls through: the button also closes the dialog
            case R.id.img_dismiss:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface ConfirmListener {

        void onConfirm();

    }
}
