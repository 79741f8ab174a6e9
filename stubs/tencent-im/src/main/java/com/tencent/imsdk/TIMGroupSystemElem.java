// Stand-in for Tencent IM 4.x's TIMGroupSystemElem: a group system notice (no server sends any here).
package com.tencent.imsdk;

public class TIMGroupSystemElem extends TIMElem {
    private final String groupId;
    private final TIMGroupSystemElemType subtype;
    private final byte[] userData;

    public TIMGroupSystemElem(String groupId, TIMGroupSystemElemType subtype, byte[] userData) {
        this.groupId = groupId;
        this.subtype = subtype;
        this.userData = userData;
    }

    public String getGroupId() {
        return groupId;
    }

    public TIMGroupSystemElemType getSubtype() {
        return subtype;
    }

    public byte[] getUserData() {
        return userData;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupSystem;
    }
}
