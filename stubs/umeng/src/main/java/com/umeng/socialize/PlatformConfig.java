// Stand-in for Umeng share's PlatformConfig: platform keys kept, nothing is contacted.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Only the app id or key is kept per platform; secrets and the Weibo redirect URL are dropped.
 */
public class PlatformConfig {
    static final Map<String, String> CONFIG = new HashMap<>();

    public static void setWeixin(String appId, String secret) {
        CONFIG.put("weixin", appId);
    }

    public static void setQQZone(String appId, String secret) {
        CONFIG.put("qq", appId);
    }

    public static void setSinaWeibo(String appKey, String secret, String redirectUrl) {
        CONFIG.put("sina", appKey);
    }

    public static void setWXFileProvider(String authority) {
        CONFIG.put("weixin_file_provider", authority);
    }

    public static void setSinaFileProvider(String authority) {
        CONFIG.put("sina_file_provider", authority);
    }
}
