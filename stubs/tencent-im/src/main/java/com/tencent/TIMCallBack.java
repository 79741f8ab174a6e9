// Stand-in for the old Tencent IM (2.x/3.x) TIMCallBack.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
