package app.util;

import android.app.Activity;

import com.quanevan.qingshuo.ui.activity.WebActivity;

import app.analytics.EventPoster;
import app.web.WebParams;

/**
 * Opens what a banner points at ("subject", the course home, is opened by the banner's owner after
 * the authorization step): a web address that page (titled by the page itself), any other value
 * the in-app page of that route key (see WebActivity.start).
 * The banner type is not needed for this; the address tells.
 */
public final class JumpHelper {

    private JumpHelper() {
    }

    public static void jump(Activity activity, int type, String jumpUrl) {
        if (activity == null || EmptyUtils.isEmpty(jumpUrl)) {
            return;
        }
        if (jumpUrl.contains("://")) {
            WebParams webParams = new WebParams();
            webParams.setUrl(jumpUrl);
            EventPoster.postSticky("web", webParams);
            ActivityNavigator.openActivityFromRight(activity, WebActivity.class, true);
        } else {
            WebActivity.start(activity, jumpUrl, null);
        }
    }
}
