/*
 * Relays the system broadcasts for screen on, screen off and user unlock to one
 * ScreenStateListener through a receiver registered at runtime. begin stores the listener and
 * registers the receiver, and unregisterListener clears the listener and unregisters the receiver.
 * The listener field is the shared state, and the receiver drops broadcasts while it is null.
 */
package com.quanevan.qingshuo.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports the screen turning on or off and the user unlocking, from begin() until
 * unregisterListener().
 */
public class ScreenListener {

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    private final Context context;
    private ScreenStateListener listener;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (listener == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    };

    public ScreenListener(Context context) {
        this.context = context;
    }

    /**
     * Screen on and off broadcasts reach only receivers registered in code like this, not
     * receivers declared in the manifest.
     */
    public void begin(ScreenStateListener listener) {
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    public void unregisterListener() {
        // The null check turns a call before begin, or a second call, into a no-op instead of
        // unregistering a receiver that is not registered.
        if (listener != null) {
            listener = null;
            context.unregisterReceiver(receiver);
        }
    }
}
