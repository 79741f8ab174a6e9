/*
 * Keeps one app-wide connectivity receiver and pushes each broadcast's result into a
 * PublishSubject that observe() returns. Subscribers see only values sent after they subscribe,
 * and nothing arrives outside register and unregister. A flag makes a repeated register or
 * unregister do nothing.
 */
package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Watches connectivity from register() to unregister() and emits whether the device is
 * connected each time it changes.
 */
public final class NetworkMonitor {

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    private final PublishSubject<Boolean> subject = PublishSubject.create();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // A missing connectivity service or no active network counts as disconnected.
            subject.onNext(info != null && info.isConnected());
        }
    };
    /**
     * Prevents a second registration and prevents unregistering a receiver that is not registered,
     * which Context.unregisterReceiver rejects with IllegalArgumentException.
     */
    private boolean registered;

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public void register(Context context) {
        if (!registered) {
            registered = true;
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void unregister(Context context) {
        if (registered) {
            registered = false;
            context.unregisterReceiver(receiver);
        }
    }

    public Observable<Boolean> observe() {
        return subject;
    }
}
