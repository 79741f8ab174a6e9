// Stand-in for Tencent Cloud's SessionQCloudCredentials: temporary key, token and validity (seconds or milliseconds as given).
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String secretId;
    private final String secretKey;
    private final String token;
    private final long startTime;
    private final long expiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }

    @Override
    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean isValid() {
        // Ignores the clock, unlike the SDK, so credentials once valid here never expire.
        return secretId != null && !secretId.isEmpty() && expiredTime > startTime;
    }
}
