// Stand-in for JVerification's PreLoginListener.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String message, JSONObject operatorReturn);
}
