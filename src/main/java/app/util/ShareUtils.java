/*
 * Shares web pages and images through the Umeng social SDK's ShareAction to one of four targets
 * chosen by an int code, then reports successful shares to the server. Each of the three share
 * methods first stores its ShareType in currentShareType and checks that the target's package is
 * installed. If it is missing, the method shows a toast and stops. Otherwise it sets the platform
 * and attaches a ShareCallback. The callback shows toasts on start and on error, calls
 * reportShareResult on success, and forwards each event to an optional ShareListenerAdapter.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareUtils {
    /**
     * Kind of content being shared; its name is sent as shareEnum in the share report.
     */
    public enum ShareType {
        DYNAMIC,
        MENTOR,
        MAGAZINE,
        DISCOVER,
        HELP,
        COURSE,
        ASSESS,
        LIVE,
        ;

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static ShareType[] allTypes() {
            return new ShareType[]{DYNAMIC, MENTOR, MAGAZINE, DISCOVER, HELP, COURSE, ASSESS, LIVE};
        }
    }

    /**
     * The constructor throws, so the class is used only through its static methods.
     */
    public ShareUtils() {
        throw new IllegalStateException();
    }

    // 返回true表示未安装对应的应用
    public static boolean isAppInstalled(@NonNull Activity activity, int toType) {
        // Codes 0 and 1 check the same package, code 2 checks a second one, and 3 or any other
        // code falls to the default package.
        PackageManager pManager = activity.getPackageManager();
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        String packageName;
        switch (toType) {
            case 0: {
                packageName = "com.tencent.mm";
                break;
            }
            case 1: {
                packageName = "com.tencent.mm";
                break;
            }
            case 2: {
                packageName = "com.tencent.mobileqq";
                break;
            }
            default: {
                packageName = "com.sina.weibo";
            }
        }
        // A null package list is treated as not installed.
        if (paklist != null) {
            for (int i = 0; i < paklist.size(); i++) {
                if (paklist.get(i).packageName.equals(packageName)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Holds the type from the most recent share call. reportShareResult reads it when a result
     * arrives, so the reported type is whichever share ran last.
     */
    public static ShareType currentShareType;

    public static void shareWebPage(
            @NonNull Activity activity, String url, String subject, String body, int shareMedia, ShareType shareType,
            @Nullable ShareListenerAdapter logListener) {
        // The type is recorded even when the share then stops because the app is missing.
        currentShareType = shareType;
        ShareAction shareAction = new ShareAction(activity);
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(subject);
        // This overload always uses the bundled logo as the thumbnail.
        umWeb.setThumb(new UMImage(activity, R.mipmap.icon_logo));
        umWeb.setDescription(body);
        if (isAppInstalled(activity, shareMedia)) {
            String message;
            switch (shareMedia) {
                case 0:
                    message = "您的手机未安装微信，请先下载微信APP.";
                    break;
                case 1:
                    message = "您的手机未安装微信，请先下载微信APP.";
                    break;
                case 2:
                    message = "您的手机未安装QQ，请先下载QQ";
                    break;
                default:
                    message = "您的手机未安装微博，请先微博APP";
            }
            ToastUtils.getInstance().show(message);
            return;
        }

        // Codes 0, 1, 2 and 3 select WEIXIN, WEIXIN_CIRCLE, QQ and SINA. reportShareResult later
        // reports these as toType 1, 1, 2 and 3.
        switch (shareMedia) {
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
        }

        shareAction.withMedia(umWeb)
                .setCallback(new ShareCallback(logListener))
                .share();
    }

    /**
     * Same flow as the first overload, but the thumbnail comes from the image string instead of
     * the bundled logo.
     */
    public static void shareWebPage(
            @NonNull Activity activity, String url, String subject, String image, String body, int shareMedia, ShareType shareType,
            @Nullable ShareListenerAdapter logListener) {
        currentShareType = shareType;
        ShareAction shareAction = new ShareAction(activity);
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(subject);
        umWeb.setThumb(new UMImage(activity, image));
        umWeb.setDescription(body);
        if (isAppInstalled(activity, shareMedia)) {
            String message;
            switch (shareMedia) {
                case 0:
                    message = "您的手机未安装微信，请先下载微信APP.";
                    break;
                case 1:
                    message = "您的手机未安装微信，请先下载微信APP.";
                    break;
                case 2:
                    message = "您的手机未安装QQ，请先下载QQ";
                    break;
                default:
                    message = "您的手机未安装微博，请先微博APP";
            }
            ToastUtils.getInstance().show(message);
            return;
        }

        switch (shareMedia) {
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
        }

        shareAction.withMedia(umWeb)
                .setCallback(new ShareCallback(logListener))
                .share();
    }

    /**
     * LIVE and null both map to the empty string, and that is what gets sent as shareEnum for
     * them.
     */
    public static String shareTypeName(ShareType type) {
        if (type == ShareType.DYNAMIC) {
            return "DYNAMIC";
        } else if (type == ShareType.MENTOR) {
            return "MENTOR";
        } else if (type == ShareType.MAGAZINE) {
            return "MAGAZINE";
        } else if (type == ShareType.DISCOVER) {
            return "DISCOVER";
        } else if (type == ShareType.HELP) {
            return "HELP";
        } else if (type == ShareType.COURSE) {
            return "COURSE";
        } else if (type == ShareType.ASSESS) {
            return "ASSESS";
        } else {
            return "";
        }
    }

    /**
     * Shares a bitmap, using the same bitmap as both the image and its thumbnail.
     */
    public static void shareImage(
            @NonNull Activity activity, Bitmap imageBitmap, int shareMedia, ShareType shareType,
            @Nullable ShareListenerAdapter logListener) {
        currentShareType = shareType;
        ShareAction shareAction = new ShareAction(activity);

        UMImage umImage = new UMImage(activity, imageBitmap);
        umImage.setThumb(new UMImage(activity, imageBitmap));
        if (isAppInstalled(activity, shareMedia)) {
            String message;
            switch (shareMedia) {
                case 0:
                    message = "您的手机未安装微信，请先下载微信APP.";
                    break;
                case 1:
                    message = "您的手机未安装微信，请先下载微信APP.";
                    break;
                case 2:
                    message = "您的手机未安装QQ，请先下载QQ";
                    break;
                default:
                    message = "您的手机未安装微博，请先微博APP";
            }
            ToastUtils.getInstance().show(message);
            return;
        }
        switch (shareMedia) {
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
        }
        shareAction.withMedia(umImage)
                .setCallback(new ShareCallback(logListener))
                .share();
    }

    /**
     * Bridges SDK share events to toasts, the server report and the optional listener. It works
     * even when logListener is null.
     */
    public static class ShareCallback implements UMShareListener {

        public final ShareListenerAdapter logListener;

        public ShareCallback(ShareListenerAdapter logListener) {
            this.logListener = logListener;
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            if (logListener != null) {
                logListener.onCancel(media);
            }
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            // The failure toast is shown before the event is forwarded.
            ToastUtils.getInstance().show("分享失败");
            if (logListener != null) {
                logListener.onError(media, throwable);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            // The report is sent before the listener hears about success.
            reportShareResult(media);
            if (logListener != null) {
                logListener.onResult(media);
            }
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
            ToastUtils.getInstance().show("正在分享，请稍候");
            if (logListener != null) {
                logListener.onStart(media);
            }
        }

    }

    /**
     * Does nothing when the user is not logged in or no share type is recorded. Otherwise it sends
     * shareEnum, plus a toType for the four known media, together with App.token and
     * App.headToken. The response is subscribed to here and nothing is returned to the caller.
     */
    public static void reportShareResult(SHARE_MEDIA media) {
        if (!App.isLoggedIn()) {
            return;
        }

        Map<String, Object> paramMap = new HashMap<>();
        // shareTypeName accepts null and returns "", so this line is safe to run before the null
        // check below.
        paramMap.put("shareEnum", shareTypeName(currentShareType));

        if (currentShareType == null) {
            return;
        }
        switch (media) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                paramMap.put("toType", 1);
                break;
            case QQ:
                paramMap.put("toType", 2);
                break;
            case SINA:
                paramMap.put("toType", 3);
                break;
            // Other media send the report without a toType entry.
            default:
                break;
        }
        ApiManager.getVideoService().reportShare(
                paramMap,
                App.token,
                App.headToken
        ).compose(new IoMainTransformer<>())
                .subscribe(HttpCallbackCompat.createVoid());
    }

    /**
     * Empty implementations of every event, so callers override only the events they need.
     */
    public static class ShareListenerAdapter implements UMShareListener {

        @Override
        public void onCancel(SHARE_MEDIA media) {

        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {

        }

        @Override
        public void onResult(SHARE_MEDIA media) {

        }

        @Override
        public void onStart(SHARE_MEDIA media) {

        }
    }
}
