/*
 * Holds push setting keys, their default values, and numeric push type codes.
 */
package com.quanevan.qingshuo.constant;

/**
 * @Description: 通知常量配置
 * <p>
 */
public final class PushConstants {
    /**
     * DEVICE_ID and the deprecated DEVICE_ID_DEP are different keys, so a value stored under the
     * old key is not found under the new one.
     */
    public static final String DEVICE_ID = "device_id_new";
    @Deprecated
    public static final String DEVICE_ID_DEP = "device_id";

    public static final String PUSH_SOUND = "push_sound";
    public static final String PUSH_VIBRATE = "push_vibrate";
    public static final String PUSH_INTENT = "push_intent";

    public static final boolean PUSH_SOUND_DEFAULT = true, PUSH_VIBRATE_DEFAULT = true;

    public static final int TYPE_ORDER = 14;

    public static final int TYPE_VISITOR = 20;//访客
    public static final int TYPE_DYNAMIC_WARM = 21; //温暖
    public static final int TYPE_DYNAMIC_COMMENT = 22; //回复评论
    public static final int TYPE_DYNAMIC_POINT_SHOW = 23; //动态红点展示

    public static final int TYPE_DYNAMIC_HIND = 25; //通知客户端隐藏

    /**
     * 371 is also POUR_TIME_END_MESSAGE in TencentContact, so this number means different things
     * depending on which set it is checked against.
     */
    public static final int POUR_MENTOR_NOTIFY_NUMBER = 371; //倾诉-咨询师推送提醒
    public static final int POUR_MENTOR_SIGN_NUMBER = 372; //倾诉-咨询师签到推送

    public static final int TYPE_POUR_COUPON = 37; //倾诉-卡券
}
