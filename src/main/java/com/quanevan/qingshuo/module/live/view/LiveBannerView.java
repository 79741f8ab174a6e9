package com.quanevan.qingshuo.module.live.view;

import android.content.Context;

import com.quanevan.qingshuo.widget.view.jbanner.JBanner;

public class LiveBannerView extends JBanner {

    public LiveBannerView(Context context) {
        super(context);
    }

    public void clearAllIndicator() {
        // This banner adds no indicator listeners, so there is none to clear.
    }
}
