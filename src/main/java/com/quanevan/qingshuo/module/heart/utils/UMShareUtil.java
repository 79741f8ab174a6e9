/*
 * A share listener that shows a success toast when a share finishes; start, error and cancel
 * events are received but produce no visible effect.
 */
package com.quanevan.qingshuo.module.heart.utils;

import com.quanevan.qingshuo.widget.toast.ToastManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareUtil implements UMShareListener {
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastManager.getInstance().show("分享成功！");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
