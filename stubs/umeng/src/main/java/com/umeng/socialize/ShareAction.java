// Stand-in for Umeng share's ShareAction: no platform apps here, so sharing reports an error.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

/**
 * share opens no platform: it calls onStart and then onError at once, on the calling thread, and
 * the activity and media go unused.
 */
public class ShareAction {
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        callback.onError(platform, new Throwable("sharing to " + platform + " is not available"));
    }
}
