/*
 * Builds the evaluation-submitted confirmation by filling the shared dialog builder with the same
 * hook icon plus its own title and subtitle, then handing that builder to the parent constructor.
 */
package com.quanevan.qingshuo.ui.order.dialog;

import android.content.Context;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;

/**
 * Shown once an order evaluation has been submitted.
 */
public class EvaluateSuccessDialog extends CommonDialog {

    public EvaluateSuccessDialog(Context context) {
        super(new Builder(context)
                .setIconRes(R.drawable.icon_dialog_image_hook)
                .setTitle("评价成功")
                .setSubTitle("感谢您的评价，我们会做的更好"));
    }
}
