// Stand-in for the old Tencent IM (2.x/3.x) TIMManager: logout goes to the V2TIM in-process store.
package com.tencent;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void logout(final TIMCallBack callback) {
        V2TIMManager.getInstance().logout(callback == null ? null : new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }
}
