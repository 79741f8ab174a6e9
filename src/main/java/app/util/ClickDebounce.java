/*
 * Throttles clicks. DebouncedClickListener forwards a click only when more than its interval has
 * passed since the last forwarded one. installDebounce swaps a view's current click listener for
 * such a wrapper by reflecting into the view's internal listener holder.
 */
package app.util;

import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import androidx.annotation.NonNull;

/**
 * 去抖动
 */
public final class ClickDebounce {

    /**
     * 给给定的视图添加点击去抖动功能
     *
     *
     */
    public static void installDebounce(@NonNull View view) {
        // Because this wraps whatever listener is stored at call time, call it after
        // setOnClickListener; a later setOnClickListener replaces the wrapper. Any exception is
        // only printed, leaving the view as it was.
        try {
            Class<?> viewClazz = Class.forName("android.view.View");
            Method listenerInfoMethod = viewClazz.getDeclaredMethod("getListenerInfo");
            listenerInfoMethod.setAccessible(true);
            Object listenerInfo = listenerInfoMethod.invoke(view);

            Class<?> listenerInfoClazz = Class.forName("android.view.View$ListenerInfo");
            Field mOnClickListener = listenerInfoClazz.getDeclaredField("mOnClickListener");
            mOnClickListener.setAccessible(true);

            View.OnClickListener oldListener = (View.OnClickListener) mOnClickListener.get(listenerInfo);
            mOnClickListener.set(listenerInfo, new DebouncedClickListener(oldListener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 给定的onClickListener添加去抖动能力
     */
    public static class DebouncedClickListener implements View.OnClickListener {

        public View.OnClickListener delegate;
        public long intervalMillis;
        public long lastClickTime;

        public DebouncedClickListener(@NonNull View.OnClickListener delegate) {
            this(delegate, 750);
        }

        public DebouncedClickListener(@NonNull View.OnClickListener delegate, long intervalMillis) {
            this.delegate = delegate;
            this.intervalMillis = intervalMillis;
        }

        @Override
        public void onClick(View v) {
            long nowTime = SystemClock.uptimeMillis();
            // Only forwarded clicks move lastClickTime, so dropped clicks never extend the window.
            // With the 750 ms default, clicks at 1000, 1500 and 1800 ms forward the first and
            // third, because 500 is not over 750 but 800 is.
            if (nowTime - lastClickTime > intervalMillis) {
                lastClickTime = nowTime;
                delegate.onClick(v);
            }
        }
    }
}
