// Stand-in for Tencent IM 4.x's TIMGroupSystemElemType (the system notices the app handles).
package com.tencent.imsdk;

public enum TIMGroupSystemElemType {
    INVALID,
    TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE,
    TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE,
    TIM_GROUP_SYSTEM_REVOKE_GROUP_TYPE,
    TIM_GROUP_SYSTEM_CUSTOM_INFO
}
