// Stand-in for JVerification's JVerificationInterface: no carrier here, so one-key login is unavailable and fails.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    static final int CODE_UNAVAILABLE = 2016;
    static final String MSG_UNAVAILABLE = "one-key login not available on this device";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(CODE_UNAVAILABLE, MSG_UNAVAILABLE);
        }
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void clearPreLoginCache() {
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(CODE_UNAVAILABLE, MSG_UNAVAILABLE, null);
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        loginAuth(context, autoFinish, listener, null);
    }

    /**
     * The event listener is ignored, since no auth page opens; the SDK reports page events through
     * it.
     */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        listener.onResult(CODE_UNAVAILABLE, MSG_UNAVAILABLE, null, null);
    }

    public static void dismissLoginAuthActivity() {
    }
}
