// Stand-in for OPPO/Heytap push's ICallBackResultService: the registration result callback.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);
}
