package app.util;

import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

public class CloudCredentialProvider extends BasicLifecycleCredentialProvider {

    public String secretId;
    public String secretKey;
    public String sessionToken;


    /**
     * The window is fixed when the provider is built. Every fetchNewCredentials call returns the
     * same start and an end 3,600 s (one hour) later, however late it is called.
     */
    public long startTime = System.currentTimeMillis() / 1000;
    public long expiredTime = startTime + 60 * 60;

    public CloudCredentialProvider(QCloudCredentialBean data) {
        this.secretId = data.getTmpSecretId();
        this.secretKey = data.getTmpSecretKey();
        this.sessionToken = data.getSessionToken();
    }

    @Override
    public QCloudLifecycleCredentials fetchNewCredentials() {
        return new SessionQCloudCredentials(secretId, secretKey, sessionToken, startTime, expiredTime);
    }
}
