/*
 * Process-wide singleton holding separate first-in, first-out queues of activity, service and
 * broadcast intents to be fired later. Callers put intents and later call the matching consume
 * method, which polls one intent and dispatches it through Utils.getApp(). All queue methods are
 * synchronized on the one instance.
 */
package com.quanevan.qingshuo.helper;

import android.content.Intent;

import com.quanevan.qingshuo.utils.Utils;

import java.util.LinkedList;

public class DelayIntentDispatcher {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile DelayIntentDispatcher mDelayIntentDispatcher;
    private LinkedList<Intent> activityList = new LinkedList<>();
    private LinkedList<Intent> serviceList = new LinkedList<>();
    private LinkedList<Intent> broadcastList = new LinkedList<>();

    private DelayIntentDispatcher() {

    }

    public static DelayIntentDispatcher getInstance() {

        if (mDelayIntentDispatcher == null) {
            synchronized (DelayIntentDispatcher.class) {
                if (mDelayIntentDispatcher == null) {
                    mDelayIntentDispatcher = new DelayIntentDispatcher();
                }
            }
        }

        return mDelayIntentDispatcher;
    }

    public synchronized void putDelayActivity(Intent intent) {
        activityList.add(intent);
    }

    /**
     * Returns false only when the queue is empty; otherwise starts one intent, so draining means
     * calling until it returns false.
     */
    public synchronized boolean consumeDelayActivity() {
        Intent intent = activityList.poll();
        if (intent == null) {
            return false;
        }
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so it is added here instead of by each caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);

        return true;
    }

    /**
     * Reports the UserBehaviorHelper.chatRoomIng flag rather than queue state; the service and
     * broadcast counterparts always return false.
     */
    public synchronized boolean isActivityDelaying() {
        return UserBehaviorHelper.chatRoomIng;
    }

    public synchronized void putDelayService(Intent intent) {
        serviceList.add(intent);
    }

    public synchronized boolean consumeDelayService() {
        Intent intent = serviceList.poll();
        if (intent == null) {
            return false;
        }
        Utils.getApp().startService(intent);

        return true;
    }

    public synchronized boolean isServiceDelaying() {
        return false;
    }

    public synchronized void putDelayBroadcast(Intent intent) {
        broadcastList.add(intent);
    }

    public synchronized boolean consumeDelayBroadcast() {
        Intent intent = broadcastList.poll();
        if (intent == null) {
            return false;
        }
        Utils.getApp().sendBroadcast(intent);

        return true;
    }

    public synchronized boolean isBroadcastDelaying() {
        return false;
    }

}
