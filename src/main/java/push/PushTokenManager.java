package push;

import app.util.LogUtil;
import app.util.SpUtils;

/**
 * Holds the token that a phone maker's push channel registered, and keeps it for the push
 * service.
 */
public final class PushTokenManager {

    private static final PushTokenManager INSTANCE = new PushTokenManager();

    private String token;

    public static PushTokenManager getInstance() {
        return INSTANCE;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void upload() {
        if (token != null) {
            SpUtils.putString("push_vendor_token", token);
            LogUtil.debug("PushTokenManager", "vendor token kept");
        }
    }

    public void uploadToken() {
        upload();
    }
}
