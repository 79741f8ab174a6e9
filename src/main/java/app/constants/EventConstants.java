/*
 * Holds event identifiers: two int codes, plus string keys for three events: registration avatar
 * upload, registration upload failure and feedback image upload.
 */
package app.constants;

/**
 * 事件常量
 */
public class EventConstants {

    public static final int EVENT_TYPE_ONE = 1;
    public static final int EVENT_CODE_110 = 110;

    /**
     * 注册上传头像事件
     */
    public static final String EVENT_REGISTER_UPLOAD_HEAD = "event_register_upload_head";
    /**
     * 注册上传失败事件
     */
    public static final String EVENT_REGISTER_UPLOAD_ERROR = "event_register_upload_error";


    /**
     * 反馈上传图片事件
     */
    public static final String EVENT_FEED_BACK_IMG = "event_feed_back_img";
}
