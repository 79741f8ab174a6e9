/*
 * Handles the two buttons of the pending-deletion dialog. Cancel only dismisses the dialog, while
 * confirm dismisses it and asks the login presenter of the prompt's activity to log in again.
 */
package com.quanevan.qingshuo.ui.activity;

import com.quanevan.qingshuo.ui.dialog.ConfirmDialog;

public class DeletionConfirmListener implements ConfirmDialog.ConfirmListener {

    public final DeletionPrompt prompt;
    public final ConfirmDialog dialog;

    public DeletionConfirmListener(DeletionPrompt prompt, ConfirmDialog dialog) {
        this.prompt = prompt;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        OneKeyLoginActivity2.getPresenterForDialog(prompt.activity).relogin();
    }
}
