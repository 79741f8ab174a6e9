/*
 * Shows the pending-deletion dialog when a delayed post runs this prompt. The dialog appears over
 * whichever activity App reports as current, which is not necessarily the login screen. It is
 * built on the login activity's UI thread, and its buttons are handled by DeletionConfirmListener.
 */
package com.quanevan.qingshuo.ui.activity;

import android.app.Activity;
import android.util.Log;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.ui.dialog.ConfirmDialog;

import java.lang.ref.WeakReference;

// Asks an account with a pending deletion request whether to keep deleting or to log in
public class DeletionPrompt implements Runnable {

    public final OneKeyLoginActivity2 activity;

    public DeletionPrompt(OneKeyLoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WeakReference<Activity> activityWeakReference = App.getCurrentActivity();
        // If no activity is current, or the current one has been collected, nothing is shown and
        // the prompt is dropped without notice.
        if (activityWeakReference != null && activityWeakReference.get() != null) {
            Log.d(OneKeyLoginActivity2.TAG, "弹窗提醒继续登录或继续注销");
            Log.d(OneKeyLoginActivity2.TAG, "Showing：" + activityWeakReference.get().toString());
            activity.runOnUiThread(() -> showConfirmDialog(activityWeakReference));
        }
    }

    private void showConfirmDialog(WeakReference<Activity> ar) {
        ConfirmDialog dialog = new ConfirmDialog(ar.get(), "当前账号已申请注销，\n继续登录将取消注销申请", "继续注销", "继续登录");
        dialog.setListener(new DeletionConfirmListener(DeletionPrompt.this, dialog));
        dialog.show();
    }
}
