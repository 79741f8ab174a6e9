// Stand-in for Tencent IM 4.x's TIMGroupTipsGroupInfoType (values match V2TIMGroupChangeInfo's types).
package com.tencent.imsdk;

public enum TIMGroupTipsGroupInfoType {
    Invalid(0), ModifyName(1);

    private final int value;

    TIMGroupTipsGroupInfoType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
