/*
 * Holds activity, service and broadcast intents in three first-in first-out queues and dispatches
 * them one at a time through the application context. Callers add intents with the add methods,
 * then drain a queue by calling its startNext or sendNext method until it returns false; nothing
 * here dispatches on its own. Every method locks the singleton, so adding and polling from
 * different threads stay consistent.
 */
package app.message;

import android.content.Context;
import android.content.Intent;

import java.util.LinkedList;

import app.util.AppContextHolder;

public class IntentQueue {

    public static volatile IntentQueue instance = null;

    public LinkedList<Intent> activityIntents = new LinkedList<>();
    public LinkedList<Intent> serviceIntents = new LinkedList<>();
    public LinkedList<Intent> broadcastIntents = new LinkedList<>();

    public static IntentQueue getInstance() {
        if (instance == null) {
            synchronized (IntentQueue.class) {
                if (instance == null) {
                    instance = new IntentQueue();
                }
            }
        }
        return instance;
    }

    public synchronized boolean startNextActivity() {
        // poll removes the oldest intent, or returns null when the queue is empty, and that is
        // reported as false.
        Intent intent = activityIntents.poll();
        if (intent == null) {
            return false;
        }
        // An activity started from the application context, which is not an Activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context context = AppContextHolder.getAppContext();
        context.startActivity(intent);
        return true;
    }

    public synchronized boolean sendNextBroadcast() {
        Intent intent = broadcastIntents.poll();
        if (intent == null) {
            return false;
        }
        Context context = AppContextHolder.getAppContext();
        context.sendBroadcast(intent);
        return true;
    }

    public synchronized boolean startNextService() {
        Intent intent = serviceIntents.poll();
        if (intent == null) {
            return false;
        }
        Context context = AppContextHolder.getAppContext();
        context.startService(intent);
        return true;
    }

    /** True while intents wait in a queue, so a new screen queues behind them. */
    public synchronized boolean isEnabled() {
        return !activityIntents.isEmpty() || !serviceIntents.isEmpty() || !broadcastIntents.isEmpty();
    }

    public synchronized boolean isBusy() {
        return false;
    }

    public synchronized boolean isPaused() {
        return false;
    }

    public synchronized void addActivityIntent(Intent intent) {
        activityIntents.add(intent);
    }

    public synchronized void addBroadcastIntent(Intent intent) {
        broadcastIntents.add(intent);
    }

    public synchronized void addServiceIntent(Intent intent) {
        serviceIntents.add(intent);
    }
}
