/*
 * Holds preference key names, boolean defaults for three tips, retry and interval limits, and
 * play-mode codes. All keys are literals except SPLASH_GUIDE, which appends the app's version
 * name.
 */
package app.constants;

import app.util.AppUtil;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PreferenceKeys {
    public static final String FIRST_INSTALL_PROTOCOL = "first_install_protocol";
    public static final String PERMISSION_TIME = "permission_time";
    public static final String TIP_NO_WIFI_PLAY = "tip_no_wifi_play";
    public static final boolean NO_WIFI_PLAY_TIP_ENABLED = true;
    public static final String TIP_NO_WIFI_DOWNLOAD = "tip_no_wifi_download";
    public static final boolean NO_WIFI_DOWNLOAD_TIP_ENABLED = true;
    public static final String MEDIA = "media";
    public static final String SOUND_CACHE = "sound_cache";
    public static final String MEDIA_PLAY_MODE = "media_play_mode";
    public static final String TIP_NO_PUSH = "tip_no_push";
    public static final boolean NO_PUSH_TIP_ENABLED = true;
    public static final int PUSH_INTERVAL_LIMIT = 86;
    public static final int RETRY_LIMIT = 10;
    public static final int RETRY_DELAY = 10;
    /**
     * This is PlayModeType.PLAY_MODE_SINGLE, so the default play mode is 1.
     */
    public static final int DEFAULT_PLAY_MODE = PlayModeType.PLAY_MODE_SINGLE;
    public static final String MAIN_PERMISSION_ALERT_SHOWN = "main_show_permission_alert";
    public static final String JPUSH_CHANNEL_KEY = "jpush_ml_channel";
    public static final String UPLOAD_POUR_LOG_KEY = "upload_pour_log";
    /**
     * This key is built when the class is first initialised, by calling AppUtil.getVersionName(),
     * so it is not a compile-time constant like the others. For a version name v the key is
     * "splash_guide" followed by v, so a value stored under an earlier version's key is not found
     * by this one.
     */
    public static final String SPLASH_GUIDE = "splash_guide" + AppUtil.getVersionName();
    
    /**
     * SOURCE retention means this annotation is dropped from class files. Its four codes,
     * implicitly static and final, use the values 1 to 4 in an order that differs from their
     * declaration order.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayModeType {
        int PLAY_MODE_SHUFFLE = 3;
        int PLAY_MODE_LOOP = 2;
        int PLAY_MODE_SEQUENTIAL = 4;
        int PLAY_MODE_SINGLE = 1;
    }
}
