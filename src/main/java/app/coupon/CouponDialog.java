package app.coupon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Offers the pour coupons the user has not received yet (pourNum coupons of time minutes each);
 * confirming receives them and goes on with the pour.
 */
public class CouponDialog extends AlertDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener listener;

    public CouponDialog(Context context, int pourNum, int time) {
        super(context);
        setMessage("您有" + pourNum + "张" + time + "分钟体验券待领取，领取后即可使用");
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "领取并使用", (dialog, which) -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
