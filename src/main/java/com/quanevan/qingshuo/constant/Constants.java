/*
 * Collects app-wide constants: user role codes, fixed numeric rates and a default country code,
 * storage folder names, and string keys with matching boolean defaults.
 */
package com.quanevan.qingshuo.constant;

import com.quanevan.qingshuo.utils.AppUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description: 常量
 */
public final class Constants {

    /**
     * SOURCE retention means the compiler discards this annotation, so it only marks int values in
     * source; its members are implicitly public static final ints, with the four roles numbered 1
     * to 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserType {
        /**
         * 主播
         */
        int ANCHOR = 2;
        /**
         * 导师
         */
        int MENTOR = 1;
        /**
         * 用户端
         */
        int USER = 3;
        /**
         * 客户
         */
        int CUSTOMER = 4;
    }

    //默认国家区号
    public static final int DEFAULT_COUNTRY_CODE = 86;
    /**
     * A fixed string; unlike the other keys below, SPLASH_GUIDE is not fixed text but has the
     * result of AppUtils.getVerName() appended once, when this class is first initialized.
     */
    public static final String JPUSH_ML_CHANNEL = "jpush_ml_channel";

    /**
     * 导师回复点赞打赏，默认赠送积分
     */
    public static final int MENTOR_REPLY_GIFT = 1;

    //积分转金币汇率
    public static final int BALANCE_TO_GOLD = 10;

    //钻石转余额汇率
    public static final int DIAMOND_TO_BALANCE = 10;

    // 媒体下载存放路径
    public static final String MEDIA_DOWNLOAD_PATH = "media";
    // 声音下载存放路径
    public static final String SOUND_CACHE_DOWNLOAD_PATH = "sound_cache";
    // 提示无wifi下载
    public static final String TIP_NO_WIFI_DOWNLOAD = "tip_no_wifi_download";
    // 提示无wifi播放
    public static final String TIP_NO_WIFI_PLAY = "tip_no_wifi_play";
    // 引导页显示 当前版本
    public static final String SPLASH_GUIDE = "splash_guide" + AppUtils.getVerName();
    // 首次安装  同意协议
    public static final String FIRST_INSTALL_PROTOCOL = "first_install_protocol";
    // 媒体播放设置
    public static final String MEDIA_PLAY_MODE = "media_play_mode";
    // 提示无wifi下载默认值
    public static final boolean TIP_NO_WIFI_DOWNLOAD_DEFAULT = true;
    // 提示无wifi播放默认值
    public static final boolean TIP_NO_WIFI_PLAY_DEFAULT = true;
    // 主页面是否显示推送权限弹窗
    public static final String MAIN_SHOW_PERMISSION_ALERT = "main_show_permission_alert";

}
