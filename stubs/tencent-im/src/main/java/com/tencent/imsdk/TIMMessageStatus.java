// Stand-in for Tencent IM 4.x's TIMMessageStatus (values match V2TIMMessage's statuses).
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Sending(1), SendSucc(2), SendFail(3), HasDeleted(4), HasRevoked(6);

    private final int status;

    TIMMessageStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
