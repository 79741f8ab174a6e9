/*
 * A single eagerly created instance that receives JPush operation results and only writes each
 * message to the debug log, with no other action taken.
 */
package push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/** Receives the results of JPush tag, alias and mobile-number operations. */
public class PushOperatorManager {

    private static final String TAG = "PushOperatorManager";
    private static final PushOperatorManager INSTANCE = new PushOperatorManager();

    public static PushOperatorManager getInstance() {
        return INSTANCE;
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        // The message is logged through its string form.
        Log.d(TAG, "tag operation result: " + message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        Log.d(TAG, "check tag result: " + message);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        Log.d(TAG, "alias operation result: " + message);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        Log.d(TAG, "mobile number result: " + message);
    }
}
