/*
 * Shows short centred toasts with a custom rounded text view. getInstance lazily creates one
 * shared instance, and show cancels the toast it showed last before building a new one, so only
 * the latest message stays on screen. showRes resolves a string resource through the application
 * context and then delegates to show.
 */
package app.chat2;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppContextHolder;
import app.util.DensityUtil;
import androidx.annotation.StringRes;

public class ToastUtil {
    public Toast toast;
    public static volatile ToastUtil instance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronised first null check see a
     * fully built instance, and the second check inside the lock stops two threads from each
     * creating one.
     */
    public static ToastUtil getInstance() {
        if (instance == null) {
            synchronized (ToastUtil.class) {
                if (instance == null) {
                    instance = new ToastUtil();
                }
            }
        }
        return instance;
    }

    public void showRes(@StringRes int resId) {
        show(AppContextHolder.getAppContext().getString(resId));
    }

    public void show(String msg) {
        // Calls from any thread other than the main one are dropped silently, with no toast and no
        // exception.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(AppContextHolder.getAppContext(), msg, Toast.LENGTH_SHORT);

        // 自定义 Toast 视图
        TextView textView = new TextView(AppContextHolder.getAppContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setMinWidth(DensityUtil.dpToPx(200));
        textView.setPadding(DensityUtil.dpToPx(8), DensityUtil.dpToPx(8), DensityUtil.dpToPx(8), DensityUtil.dpToPx(8));
        textView.setBackground(createToastBackground());

        toast.setView(textView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // 创建圆角背景
    public static GradientDrawable createToastBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dpToPx(4)); // 设置圆角
        drawable.setColor(0x88000000); // 设置背景颜色 (这里是半透明的黑色)
        return drawable;
    }
}
