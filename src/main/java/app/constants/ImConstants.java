/*
 * Holds instant-messaging strings and codes. These cover conversation type names, preference keys
 * for unread counts and the dynamic red dot, and custom-message type names. It also holds the two
 * keys that custom messages use to carry their content and their type.
 */
package app.constants;

public final class ImConstants {

    /**
     * 消息推送声音
     */
    public static final String IM_SOUND_KEY = "im_sound";

    //----------------------------------聊天会话类型----------------------------------

    public static final String CHAT_TYPE_C2C = "C2C";
    /**
     * Conversation types are plain strings rather than an enum, so nothing at compile time limits
     * a value to the names declared here.
     */
    public static final String CHAT_TYPE_GROUP = "Group";
    public static final String CHAT_TYPE_SYSTEM = "System";
    public static final String CHAT_TYPE_INVALID = "Invalid";

    public static final String CHAT_TYPE_PLATFORM_SYSTEM = "PlatformSystem"; // 系统通知
    public static final String CHAT_TYPE_PLATFORM_CUSTOM_SERVICE = "PlatformCustomService";// 平台客服
    /**
     * Numeric codes 1, 2 and 3 are declared near the type strings, but nothing in this class ties
     * a code to a particular type name.
     */
    public static final int CHAT_TYPE_CODE_2 = 2;
    /**
     * 订单消息
     */
    public static final String CHAT_TYPE_ORDER = "Order";
    public static final int CHAT_TYPE_CODE_3 = 3;


    public static final int CHAT_TYPE_CODE_1 = 1;

    //----------------------------------未读消息和红点----------------------------------
    /**
     * 系统消息
     */
    public static final String PLATFORM_SYSTEM_UNREAD_COUNT_KEY = "sp_platform_system_unread_count";
    /**
     * 订单消息
     */
    public static final String ORDER_UNREAD_COUNT_KEY = "sp_order_unread_count";

    /**
     * 动态红点
     */
    public static final String DYNAMIC_POINT_SHOW_KEY = "sp_dynamic_point_show";

    /**
     * 自定义消息类型 - 聊天室
     */
    public static final String CHAT_ROOM_TYPE = "Chat_Room";


    /**
     * A second chat-room type string, distinct from CHAT_ROOM_TYPE. A message tagged with one does
     * not match the other.
     */
    public static final String AGORA_CHAT_ROOM_TYPE = "Agora_Chat_Room";
    /**
     * 导师开播通知消息
     */
    public static final String CHAT_ROOM_START_PUSH = "Chat_Room_Start_Push";

    /**
     * 导师打招呼
     */
    public static final String CHAT_MENTOR_GREETING = "Chat_Mentor_Greeting";


    /**
     * 帖子评论
     */
    public static final String DYNAMIC_COMMENT = "Dynamic_Comment";

    /**
     * 自定义消息 - 消息使用的键
     */
    public static final String IM_NOTIFY_KEY = "IM_NOTIFY";

    /**
     * 自定义消息 - 消息类型的键
     */
    public static final String IM_NOTIFY_INDEX_KEY = "IM_NOTIFY_INDEX";
}
