package com.quanevan.qingshuo.utils;

import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

public class MyCredentialProvider extends BasicLifecycleCredentialProvider {

    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;
    /**
     * The validity window is fixed at construction and lasts one hour (3,600 s). Every fetch
     * returns the same credentials and window, so fresh credentials need a new provider.
     */
    private long beginTime = System.currentTimeMillis() / 1000;
    private long expiredTime = beginTime + 3600;

    MyCredentialProvider(QCloudCredentialBean qCloudCredentialBean) {
        this.tmpSecretId = qCloudCredentialBean.getTmpSecretId();
        this.tmpSecretKey = qCloudCredentialBean.getTmpSecretKey();
        this.sessionToken = qCloudCredentialBean.getSessionToken();
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() {
        return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, beginTime, expiredTime);
    }

}
