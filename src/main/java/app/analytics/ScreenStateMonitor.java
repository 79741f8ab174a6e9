/*
 * Reports screen on, screen off and unlock to one ScreenListener through a broadcast receiver
 * registered on the given context. start stores the listener, registers the receiver, then reads
 * PowerManager once. The listener therefore gets the current state without waiting for a
 * broadcast. Broadcasts keep arriving until unregisterScreenReceiver is called. Calling that when
 * the receiver is not registered makes Context throw IllegalArgumentException.
 */
package app.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

public class ScreenStateMonitor {
    public ScreenListener listener;
    public Context context;
    public ScreenReceiver sr;

    public ScreenStateMonitor(Context context) {
        this.context = context;
        sr = new ScreenReceiver();
    }

    /*
     * 初始化状态
     */
    public void start(ScreenListener obs) {
        this.listener = obs;
        registerScreenReceiver();

        // Runs after registration, so a change that happens between the two steps is still caught
        // by the receiver.
        dispatchCurrentState();
    }

    /**
     * 根据屏幕当前是否点亮初始化状态
     */
    public final void dispatchCurrentState() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager.isScreenOn()) {
            if (null != listener) {
                listener.onScreenOn();
            }
        } else {
                if (null != listener) {
                listener.onScreenOff();
            }
        }
    }

    /**
     * 注册屏幕监听器
     */
    public final void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen on and off broadcasts reach only receivers registered in code, which is why the
        // receiver is registered here and not declared statically.
        context.registerReceiver(sr, filter);
    }

    public void unregisterScreenReceiver() {
        context.unregisterReceiver(sr);
    }

    public class ScreenReceiver extends BroadcastReceiver {

        public String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores each incoming action in lastAction before matching it. The filter lets in
            // only these three actions, so one of the branches always applies.
            if(Intent.ACTION_SCREEN_ON.equals((lastAction = intent.getAction()))){
                listener.onScreenOn();
            }else if(Intent.ACTION_SCREEN_OFF.equals(lastAction)){
                listener.onScreenOff();
            }else if(Intent.ACTION_USER_PRESENT.equals(lastAction)){
                listener.onUserPresent();
            }
        }
    }

    public interface ScreenListener {
        void onScreenOn();

        void onUserPresent();

        void onScreenOff();
    }
}
