/*
 * Builds the refund-accepted confirmation by filling the shared dialog builder with the hook icon,
 * a title and a subtitle, then handing that builder to the parent constructor.
 */
package com.quanevan.qingshuo.ui.order.dialog;

import android.content.Context;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;

/**
 * Shown once a refund application has been accepted.
 */
public class ApplyRefundSuccessDialog extends CommonDialog {

    public ApplyRefundSuccessDialog(Context context) {
        super(new Builder(context)
                .setIconRes(R.drawable.icon_dialog_image_hook)
                .setTitle("申请退款成功")
                .setSubTitle("我们会跟进退款进度，请实时关注"));
    }
}
