/*
 * Dialog that explains a missing permission and offers two choices. The first button reports
 * onCancel and the second reports onGoSettings to an optional listener, and either one then closes
 * the dialog. The title and content given to the constructor are written into the views only when
 * the dialog is shown.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.BaseDialog;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.R;

@SuppressLint("NonConstantResourceId")
public class PermissionRequireDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_function_1)
    TextView btnFunction1;
    @BindView(R.id.btn_function_2)
    TextView btnFunction2;

    public PermissionRequireListener listener;

    public interface PermissionRequireListener {
        void onCancel();

        void onGoSettings();
    }

    public PermissionRequireDialog(Context context, String title, String content) {
        super(context);
        // The constructor only captures title and content; the bound text views are written when
        // the show event fires.
        setOnShowListener(dialog -> {
            tvTitle.setText(title);
            tvContent.setText(content);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission_layout;
    }

    @Override
    public void initViews() {
        // Both buttons are forced visible with fixed labels and colours, so the layout's own
        // settings for them do not matter.
        btnFunction1.setVisibility(View.VISIBLE);
        btnFunction2.setVisibility(View.VISIBLE);
        btnFunction1.setText("取消");
        btnFunction2.setText("去设置");
        btnFunction1.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_919191));
        btnFunction2.setTextColor(ContextCompat.getColor(getContext(), R.color.baseColorDark));
    }

    public void setListener(PermissionRequireListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_function_1, R.id.btn_function_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_function_1:
                // The callback runs before dismiss, and with no listener set the tap still
                // dismisses the dialog.
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.btn_function_2:
                if (listener != null) {
                    listener.onGoSettings();
                }
                dismiss();
                break;
        }
    }
}
