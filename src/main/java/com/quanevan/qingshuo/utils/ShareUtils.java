/*
 * Shares a web page or a bitmap through the Umeng social SDK to one of four platforms chosen by an
 * int shareType from 0 to 3, and reports successful shares to the server. Each share entry point
 * first stores its LocalShareEnum in the static field from. It then calls installApp to check
 * whether the target app's package is present. If the package is missing it shows a toast;
 * otherwise it starts the share with a CommonShareListener. On a successful result that listener
 * calls upLoadShareInfo, which reads from, so the reported source is whatever the most recent
 * share call stored.
 */
package com.quanevan.qingshuo.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.widget.toast.ToastManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareUtils {

    /**
     * Written by every share and shareImage call and read later by upLoadShareInfo. A second share
     * started before the first one's result arrives replaces the value the first result will
     * report.
     */
    private static LocalShareEnum from;

    /**
     * Throwing here keeps the utility class from being instantiated, even through reflection with
     * setAccessible.
     */
    private ShareUtils() {
        throw new IllegalStateException();
    }

    /**
     * 分享一个网页
     */
    public static void share(@NonNull Activity activity, String url, String title, String image, String desc,
                             int shareType, LocalShareEnum shareEnum, @Nullable SimpleShareListener listener) {

        // Stored before the install check, so from changes even when the share stops at the
        // missing-app toast.
        from = shareEnum;

        // 定义分享内容
        ShareAction shareAction = new ShareAction(activity);
        UMWeb web = new UMWeb(url);

        web.setTitle(title);
        // The image string goes through UMImage's String constructor as the thumbnail; the
        // overload below uses the bundled logo instead.
        web.setThumb(new UMImage(activity, image));
        web.setDescription(desc);

        //判断是否安装了QQ，微信，微博
        if (installApp(activity, shareType)) {
            // installApp returns true when the package is missing, so this branch only shows a
            // toast and starts no share. shareType 0 and 1 get the same message, and 3 and any
            // other value also get one shared message.
            String text;
            switch (shareType) {
                case 0:
                    text = "您的手机未安装微信，请先下载微信APP.";
                    break;
                case 1:
                    text = "您的手机未安装微信，请先下载微信APP.";
                    break;
                case 2:
                    text = "您的手机未安装QQ，请先下载QQ";
                    break;
                case 3:
                    text = "您的手机未安装微博，请先微博APP";
                    break;
                default:
                    text = "您的手机未安装微博，请先微博APP";
                    break;
            }
            ToastManager.getInstance().show(text);
        } else {

            // Mapping: 0 to WEIXIN, 1 to WEIXIN_CIRCLE, 2 to QQ, 3 to SINA. Any other value sets
            // no platform here, even though installApp has already checked the same package it
            // checks for 3.
            switch (shareType) {
                case 0:
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                    break;
                case 1:
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case 2:
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                    break;
                case 3:
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                    break;
                default:
                    break;
            }

            // The wrapper adds toasts on start and error, triggers the server report on success,
            // then forwards to the caller's listener, which may be null.
            shareAction
                    .withMedia(web)
                    .setCallback(new CommonShareListener(listener))
                    .share();
        }


    }

    /**
     * 分享一个网页
     */
    public static void share(@NonNull Activity activity, String url, String title, String desc, int shareType,
                             LocalShareEnum shareEnum, @Nullable SimpleShareListener listener) {

        // Same flow as the overload above, except that the thumbnail is the icon_logo mipmap
        // resource rather than a caller-supplied image.
        from = shareEnum;

        // 定义分享内容
        ShareAction shareAction = new ShareAction(activity);
        UMWeb web = new UMWeb(url);

        web.setTitle(title);
        web.setThumb(new UMImage(activity, R.mipmap.icon_logo));
        web.setDescription(desc);

        //判断是否安装了QQ，微信，微博
        if (installApp(activity, shareType)) {
            String text;
            switch (shareType) {
                case 0:
                    text = "您的手机未安装微信，请先下载微信APP.";
                    break;
                case 1:
                    text = "您的手机未安装微信，请先下载微信APP.";
                    break;
                case 2:
                    text = "您的手机未安装QQ，请先下载QQ";
                    break;
                case 3:
                    text = "您的手机未安装微博，请先微博APP";
                    break;
                default:
                    text = "您的手机未安装微博，请先微博APP";
                    break;
            }
            ToastManager.getInstance().show(text);
        } else {

            switch (shareType) {
                case 0:
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                    break;
                case 1:
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case 2:
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                    break;
                case 3:
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                    break;
                default:
                    break;
            }

            shareAction
                    .withMedia(web)
                    .setCallback(new CommonShareListener(listener))
                    .share();
        }


    }

    /**
     * 分享一个图片
     */
    public static void shareImage(@NonNull Activity activity, Bitmap bitmap, int shareType, LocalShareEnum shareEnum,
                                  @Nullable SimpleShareListener listener) {

        from = shareEnum;

        // 定义分享内容
        ShareAction shareAction = new ShareAction(activity);
        UMImage image = new UMImage(activity, bitmap);

        // The bitmap serves both as the shared image and as its own thumbnail, wrapped in two
        // separate UMImage objects.
        image.setThumb(new UMImage(activity, bitmap));

        //判断是否安装了QQ，微信，微博
        if (installApp(activity, shareType)) {
            String text;
            switch (shareType) {
                case 0:
                    text = "您的手机未安装微信，请先下载微信APP.";
                    break;
                case 1:
                    text = "您的手机未安装微信，请先下载微信APP.";
                    break;
                case 2:
                    text = "您的手机未安装QQ，请先下载QQ";
                    break;
                case 3:
                    text = "您的手机未安装微博，请先微博APP";
                    break;
                default:
                    text = "您的手机未安装微博，请先微博APP";
                    break;
            }
            ToastManager.getInstance().show(text);
        } else {

            switch (shareType) {
                case 0:
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                    break;
                case 1:
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case 2:
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                    break;
                case 3:
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                    break;
                default:
                    break;
            }

            // Shares the image itself instead of a web link; the callback path is the same one the
            // web shares use.
            shareAction
                    .withMedia(image)
                    .setCallback(new CommonShareListener(listener))
                    .share();
        }


    }

    /**
     * Returns without a request when no user is logged in or when from is null. The request body
     * holds shareEnum, the source name, and toType, which is 1 for both WEIXIN and WEIXIN_CIRCLE,
     * 2 for QQ and 3 for SINA. Other media leave toType out of the body. The call is sent with
     * App.token and App.headToken and is run through AsyncCall.
     */
    public static void upLoadShareInfo(SHARE_MEDIA media) {
        if (!App.isLoggedIn()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("shareEnum", shareEnum(from));

        if (from == null) {
            return;
        }

        // Example: a WEIXIN_CIRCLE share started with MENTOR sends shareEnum "MENTOR" and toType
        // 1.
        switch (media) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                map.put("toType", 1);
                break;
            case QQ:
                map.put("toType", 2);
                break;
            case SINA:
                map.put("toType", 3);
                break;
            default:
                break;
        }

        HttpUtils.compat()
                .shareCallBack(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .subscribe(HttpCallbackCompat.createVoid());
    }

    /**
     * LIVE and null both reach the else branch and yield an empty string, whereas LIVE.name()
     * would give "LIVE".
     */
    private static String shareEnum(LocalShareEnum shareEnum) {
        if (shareEnum == LocalShareEnum.DYNAMIC) {
            return "DYNAMIC";
        } else if (shareEnum == LocalShareEnum.MENTOR) {
            return "MENTOR";
        } else if (shareEnum == LocalShareEnum.MAGAZINE) {
            return "MAGAZINE";
        } else if (shareEnum == LocalShareEnum.DISCOVER) {
            return "DISCOVER";
        } else if (shareEnum == LocalShareEnum.HELP) {
            return "HELP";
        } else if (shareEnum == LocalShareEnum.COURSE) {
            return "COURSE";
        } else {
            return "";
        }
    }

    /**
     * 判断用户手机是否安装了分享平台，未安装时返回true
     */
    public static boolean installApp(@NonNull Activity activity, int type) {
        // The result is inverted: true means the package was not found. type 0 and 1 look up the
        // same package, and 3 and any other value look up another shared one, which matches the
        // grouping of the toast messages in the share methods.
        String packageName;
        List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(0);
        switch (type) {
            case 0:
                packageName = "com.tencent.mm";
                break;
            case 1:
                packageName = "com.tencent.mm";
                break;
            case 2:
                packageName = "com.tencent.mobileqq";
                break;
            case 3:
                packageName = "com.sina.weibo";
                break;
            default:
                packageName = "com.sina.weibo";
                break;
        }
        // A null list is treated as having no packages, so the method returns true, meaning not
        // installed.
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String pName = packages.get(i).packageName;
                // Compares exact package names, and the first match returns false.
                if (pName.equals(packageName))
                    return false;
            }
        }
        return true;
    }

    /**
     * Adapter handed to the SDK in place of the caller's listener. It shows fixed toasts on start
     * and on error and uploads the share record on result. It then forwards each callback to the
     * optional caller listener; onCancel only forwards.
     */
    public static class CommonShareListener implements UMShareListener {

        private final SimpleShareListener listener;

        public CommonShareListener(SimpleShareListener listener) {
            this.listener = listener;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            ToastManager.getInstance().show("正在分享，请稍候");
            if (listener != null) {
                listener.onStart(share_media);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The upload runs before the caller's onResult. It uses the static from as it is at
            // result time, not a value captured when the share began.
            upLoadShareInfo(share_media);

            if (listener != null) {
                listener.onResult(share_media);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastManager.getInstance().show("分享失败");

            if (listener != null) {
                listener.onError(share_media, throwable);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (listener != null) {
                listener.onCancel(share_media);
            }
        }
    }

    /**
     * No-op base class so callers override only the callbacks they need. It is passed as the
     * optional listener and wrapped by CommonShareListener rather than given to the SDK directly.
     */
    public static class SimpleShareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    }

    /**
     * Where a share came from. It is stored per share call and turned into the request's shareEnum
     * name on success.
     */
    public static enum LocalShareEnum {
        DYNAMIC,
        MENTOR,
        MAGAZINE,
        DISCOVER,
        HELP,
        COURSE,
        LIVE,
    }
}
