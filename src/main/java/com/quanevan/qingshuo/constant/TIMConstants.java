/*
 * Holds names for Tencent IM handling: conversation kind labels, unread-count keys, sort ranks for
 * pinned conversations, custom-message description tags and notification setting keys.
 */
package com.quanevan.qingshuo.constant;

/**
 * @Description: 腾讯IM相关常量配置
 * <p>
 */
public final class TIMConstants {
    /**
     * 订单会话约定此字段
     */
    public static final String CONVERSATION_ORDER = "Order";
    public static final String CONVERSATION_PLATFORM_SYSTEM = "PlatformSystem";

    public static final String CONVERSATION_C2C = "C2C";
    public static final String CONVERSATION_GROUP = "Group";
    public static final String CONVERSATION_CUSTOM_SERVICE = "PlatformCustomService";
    public static final String CONVERSATION_INVALID = "Invalid";
    public static final String CONVERSATION_SYSTEM = "System";

    public static final String SP_ORDER_UNREAD_COUNT = "sp_order_unread_count";
    public static final String SP_PLATFORM_SYSTEM_UNREAD_COUNT = "sp_platform_system_unread_count";

    /**
     * 会话排序（客服-》平台公告-》订单）
     */
    public static final int COMPARE_CUSTOM_SERVICE = 1;
    /**
     * Lower rank comes first per the note above: custom service 1, platform announcements 2,
     * orders 3.
     */
    public static final int COMPARE_PLATFORM_SYSTEM = 2;
    public static final int COMPARE_ORDER = 3;

    /**
     * Tags for custom messages, as the inline comments describe; being plain strings they compare
     * by exact, case-sensitive equality.
     */
    public static final String CHAT_MENTOR_GREETING_DESC = "Chat_Mentor_Greeting"; //咨询师问候消息

    public static final String CHAT_ROOM_START_PUSH_DESC = "Chat_Room_Start_Push";

    public static final String CHAT_ROOM_DESC = "Chat_Room";
    public static final String AGORA_CHAT_ROOM_DESC = "Agora_Chat_Room";

    public static final String DYNAMIC_COMMENT_DESC = "Dynamic_Comment"; //动态评论自定义消息

    /**
     * IM_NOTIFY and IM_NOTIFY_INDEX are upper case while IM_SOUND and SP_DYNAMIC_POINT_SHOW are
     * lower case; values are used verbatim, so casing is part of each key.
     */
    public static final String IM_NOTIFY = "IM_NOTIFY";
    public static final String IM_NOTIFY_INDEX = "IM_NOTIFY_INDEX";
    public static final String IM_SOUND = "im_sound";
    public static final String SP_DYNAMIC_POINT_SHOW = "sp_dynamic_point_show";

}
