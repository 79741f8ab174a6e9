// Stand-in for Huawei HMS's HmsInstanceId: no HMS core here, so getting a token fails.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String tokenScope) throws ApiException {
        throw new ApiException("HMS core not available");
    }
}
