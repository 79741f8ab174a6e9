// Stand-in for JVerification's VerifyListener (code 6000 = token obtained).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String message, String operator, JSONObject operatorReturn);
}
