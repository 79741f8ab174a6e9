package com.quanevan.qingshuo.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

/**
 * Follows phone calls through the phone state broadcasts and reports them to a receiver.
 */
public final class PhoneStateHelper {

    private PhoneStateHelper() {
    }

    public static void register(Context context, AbsPhoneStateChangedReceiver receiver) {
        IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        context.registerReceiver(receiver, filter);
    }

    public static void unregister(Context context, AbsPhoneStateChangedReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // not registered
        }
    }

    /** Call events; times are System.currentTimeMillis() values. Override the ones needed. */
    public abstract static class AbsPhoneStateChangedReceiver extends BroadcastReceiver {

        private String lastState = TelephonyManager.EXTRA_STATE_IDLE;
        private long callStart;
        private boolean incoming;
        private String number;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
                number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                return;
            }
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (state == null || state.equals(lastState)) {
                return;
            }
            String n = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            if (n != null || TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                number = n;
            }
            long now = System.currentTimeMillis();
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                incoming = true;
                callStart = now;
                onIncomingCallReceived(context, number, now);
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                if (TelephonyManager.EXTRA_STATE_RINGING.equals(lastState)) {
                    callStart = now;
                    onIncomingCallAnswered(context, number, now);
                } else {
                    incoming = false;
                    callStart = now;
                    onOutgoingCallStarted(context, number, now);
                }
            } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                if (TelephonyManager.EXTRA_STATE_RINGING.equals(lastState)) {
                    onIncomingCallCanceled(context, number, callStart);
                    onMissedCall(context, number, callStart);
                } else if (incoming) {
                    onIncomingCallEnded(context, number, callStart, now);
                } else {
                    onOutgoingCallEnded(context, number, callStart, now);
                }
            }
            lastState = state;
        }

        public void onIncomingCallReceived(Context ctx, String number, long start) {
        }

        public void onIncomingCallAnswered(Context ctx, String number, long start) {
        }

        public void onIncomingCallEnded(Context ctx, String number, long start, long end) {
        }

        public void onIncomingCallCanceled(Context ctx, String number, long start) {
        }

        public void onMissedCall(Context ctx, String number, long start) {
        }

        public void onOutgoingCallStarted(Context ctx, String number, long start) {
        }

        public void onOutgoingCallEnded(Context ctx, String number, long start, long end) {
        }
    }
}
