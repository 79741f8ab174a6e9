/*
 * Holds push-notification settings: preference key names for sound, vibration and the launch
 * intent, their default values, the current and retired device-id keys, and a set of numeric logic
 * codes.
 */
package app.constants;

/**
 * Both the sound and the vibration defaults are true.
 */
public final class PushConstants {
    //------------------------------取值key----------------------------------

    //设备id已废弃
    @Deprecated
    public static final String DEVICE_ID_LEGACY = "device_id";
    //设备id
    public static final String DEVICE_ID = "device_id_new";
    //推送声音
    public static final String PUSH_SOUND_KEY = "push_sound";
    //默认开
    public static final boolean PUSH_SOUND_DEFAULT = true;
    //推送振动
    public static final String PUSH_VIBRATE_KEY = "push_vibrate";
    //默认开
    public static final boolean PUSH_VIBRATE_DEFAULT = true;
    //推送跳转
    public static final String PUSH_INTENT_KEY = "push_intent";


    //----------------------------逻辑值xxCODExx----------------------------------
    public static final int CODE_14 = 14;
    /**
     * Each code's name only repeats its value. CODE_371 also exists in StatusCodes with the same
     * value, but the two fields are independent.
     */
    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    public static final int CODE_22 = 22;
    public static final int CODE_23 = 23;
    public static final int CODE_25 = 25;
    public static final int CODE_37 = 37;
    public static final int CODE_44 = 44;
    public static final int CODE_371 = 371;
    public static final int CODE_372 = 372;
}
