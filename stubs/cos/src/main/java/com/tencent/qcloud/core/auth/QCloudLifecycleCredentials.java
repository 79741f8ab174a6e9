// Stand-in for Tencent Cloud's QCloudLifecycleCredentials: credentials with a validity period.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    String getSecretId();

    boolean isValid();
}
