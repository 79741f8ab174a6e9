/*
 * Shows the dialog_reminded_tip layout as a full-width sheet pinned to the bottom of the screen,
 * with its own window animation.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import app.ui.BaseDialog;
import com.quanevan.qingshuo.R;

public class BottomReminderDialog extends BaseDialog {



    public BottomReminderDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reminded_tip;
    }

    @Override
    public void initViews() {
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A dim amount of 0 leaves the screen behind the sheet undimmed.
        params.dimAmount = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.BottomDialog1);
    }




}
