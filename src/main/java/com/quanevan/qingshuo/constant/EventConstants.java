/*
 * Defines the string names of in-app events, one public static final field each, so every user of
 * an event shares one spelling instead of a typed literal. Every value in the class is distinct,
 * and a new one must not repeat an existing value, or two events could no longer be told apart.
 * These are compile-time constant strings, so Java copies their values into the classes that use
 * them, and changing a value means recompiling those classes too. Most values are the constant
 * name in lower case, but not all: UP_LOAD_IMG_DISMISS holds up_load_img_success and
 * LIVE_REFRESH_FLOAT holds live_refresh_cover_float.
 */
package com.quanevan.qingshuo.constant;

/**
 * @Description: 事件常量
 */
public final class EventConstants {

    /**
     * activity关闭
     */
    public static final String FINISH_PAGE = "finish_page";

    /**
     * 刷新首页数据
     */
    public static final String REFRESH_INDEX = "refresh_index";

    /**
     * 刷新用户数据
     */
    public static final String REQUEST_USER_DATA = "request_user_data";

    /**
     * 登录
     */
    public static final String LOGIN_IN = "login_in";

    /**
     * 登出
     */
    public static final String LOGIN_OUT = "login_out";

    /**
     * 注册
     */
    public static final String REGISTER = "register";

    /**
     * 刷新发现页数据
     */
    public static final String REFRESH_DISCOVER = "refresh_discover";

    /**
     * 刷新消息指示器
     */
    public static final String REFRESH_MAIN_MSG_INDICATOR = "refresh_main_msg_indicator";

    /**
     * 刷新用户资产数据
     */
    public static final String REFRESH_MINE_ASSET = "refresh_mine_asset";

    /**
     * 刷新用户收款银行卡数据
     */
    public static final String REFRESH_MINE_BANKCARD = "refresh_mine_bankcard";

    /**
     * 刷新用户动态数据
     */
    public static final String REFRESH_MINE_DYNAMIC = "refresh_mine_dynamic";

    /**
     * 用户数据变化（昵称、头像等一系列变化）
     */
    public static final String USER_DATA_CHANGE = "user_data_change";

    /**
     * 关闭登录注册页
     */
    public static final String CLOSE_LOGIN = "close_login";
    /**
     * Pairs with CLOSE_LOGIN under the shared comment above, but carries its own value, so closing
     * the register page is a separate event.
     */
    public static final String CLOSE_REGISTER = "close_register";

    /**
     * 用户动态Tab點擊
     */
    public static final String HOT_DYNAMIC_PAGER = "hot_dynamic_pager";
    /**
     * The tab-click comment above attaches only to HOT_DYNAMIC_PAGER; this field and the next
     * three carry no documentation of their own.
     */
    public static final String QA_DYNAMIC_PAGER = "qa_dynamic_pager";
    public static final String MESSAGE_TAB_DYNAMIC_POINT_SHOW = "message_tab_dynamic_point_show";
    /**
     * Differs from the dynamic point value above only in its middle word, chat instead of dynamic.
     */
    public static final String MESSAGE_TAB_CHAT_POINT_SHOW = "message_tab_chat_point_show";
    public static final String SWITCH_DYNAMIC_WARM = "switch_dynamic_warm";

    /**
     * 会话请求
     */
    public static final String CHAT_CONVERSATION_REQUEST = "chat_conversation_request";

    /**
     * 動態刪除結果通知
     */
    public static final String REMOVE_DYNAMIC = "remove_dynamic";

    /**
     * 公开隐私设置结果通知
     */
    public static final String USER_PRIVACY = "user_privacy";

    public static final String INDEX_POUR_SHOW = "index_pour_show";

    /**
     * 声网变更小窗位置
     */
    public static final String AGORA_POSITION_CHANGE = "agora_position_change";
    /**
     * 声网关闭处理
     */
    public static final String AGORA_CLOSE_PROCESS = "agora_close_process";
    /**
     * 声网小窗关闭
     */
    public static final String AGORA_CLOSE_FLOAT = "agora_close_float";

    /**
     * WEB进行页面跳转
     */
    public static final String WEB = "web";

    /**
     * 刷新直播悬浮窗
     */
    public static final String LIVE_REFRESH_FLOAT = "live_refresh_cover_float";
    /**
     * 直播间聊天数据同步
     */
    public static final String UPDATE_CHAT_ROOM_CHAT = "update_chat_room_chat";

    /**
     * 面询导师
     */
    public static final String FACE_MENTOR_CONFIG = "face_mentor_config";
    /**
     * REFRESH_FACE_MENTOR_CHAT_ORDER_CHANGE below begins with this value's text but is a different
     * string, so code that compares whole values treats them apart.
     */
    public static final String REFRESH_FACE_MENTOR = "refresh_face_mentor";
    public static final String REFRESH_FACE_MENTOR_CHAT_ORDER_CHANGE = "refresh_face_mentor_chat_order_change";

    /**
     * 上传图片弹窗关闭
     */
    public static final String UP_LOAD_IMG_DISMISS = "up_load_img_success";

    /**
     * 主动关闭聊天页面客服会话弹窗
     */
    public static final String CLOSE_CHAT_PAGE_SERVICE_DIALOG = "close_chat_page_service_dialog";

    /**
     * 主动打开聊天页面客服会话弹窗
     */
    public static final String OPEN_CHAT_PAGE_SERVICE_DIALOG = "open_chat_page_service_dialog";

    /**
     * 直播间关闭
     */
    public static final String HEART_END_FINISH = "heart_end_finish";


    public static final String UPDATE_CUSTOM = "update_custom";

    /**
     * 会话已读
     */
    public static final String CHAT_CONVERSATION_READ = "chat_conversation_read";

    /**
     * 拒绝导师呼叫
     */
    public static final String POUR_CALL_MENTOR_REJECT = "pour_call_mentor_reject";

    /**
     * 点击支付完成发送消息
     */
    public static final String PAY_FOR_ORDER_SUCCESS_SEND_MESSAGE = "pay_for_order_success_send_message";

    /**
     * 媒体下载与播放
     */
    public static final String REFRESH_DOWNLOAD_SIZE = "refresh_download_size";
    /**
     * The media download and play comment above documents only REFRESH_DOWNLOAD_SIZE; the fields
     * from here through MODIFY_DATA_SUCCESS carry no text of their own.
     */
    public static final String REFRESH_MEDIA_PLAY_HISTORY = "refresh_media_play_history";
    public static final String MEDIA_ITEM_DELETE = "media_item_delete";
    public static final String MEDIA_ITEM_DOWNLOAD_COMPLETE = "media_item_download_complete";
    public static final String LIVE_EXIT = "live_exit";
    public static final String CLOSE_MEDIA_PLAY = "close_media_play";
    public static final String MODIFY_DATA_SUCCESS = "modify_data_success";

    /**
     * 电台媒体的订阅操作通知
     */
    public static final String UNSUBSCRIBE_AUDIO_COLUMN = "unsubscribe_audio_column";
    /**
     * Unsubscribing from a column and switching an album subscription are two distinct values,
     * even though both concern subscriptions.
     */
    public static final String RADIO_ALBUM_SUBSCRIPTION_SWITCH = "radio_album_subscription_switch";
    public static final String REFRESH_CHAT_TIP_BY_PUSH = "refresh_chat_tip_by_push";

    /**
     * 登录过期
     */
    public static final String LOGIN_EXPIRE = "login_expire";
    /**
     * Separate from LOGIN_EXPIRE just above and from LOGIN_IN and LOGIN_OUT earlier, so each login
     * event has its own value.
     */
    public static final String LOGIN_PUSH = "login_push";

    /**
     * These three page values share the _pager suffix with HOT_DYNAMIC_PAGER and QA_DYNAMIC_PAGER,
     * yet all five are distinct strings.
     */
    public static final String MESSAGE_PAGER = "message_pager";
    public static final String MAIN_PAGER = "main_pager";
    public static final String RADIO_PAGER = "radio_pager";

    public static final String AUDIO_COLUMN_RECORD_COMMENT_SUCCESS = "audio_column_record_comment_success";

    /**
     * 更新上传图片
     */
    public static final String UP_LOAD_IMG = "up_load_img";
    /**
     * 更新上传图片Key
     */
    public static final String UP_LOAD_INVALID_ACCESS_KEY_ID = "up_load_invalid_access_key_id";

    /**
     * From here on the fields have no doc comments, apart from the phone, payment result and photo
     * preview entries at the end.
     */
    public static final String REVOKED_MESSAGE_EDIT = "revoked_message_edit";
    public static final String GET_COUPON_END = "get_coupon_end";
    /**
     * The only value in upper case; it matches its constant name exactly, so a hand-typed
     * lower-case literal would be a different string.
     */
    public static final String LOGIN_GET_COUPON = "LOGIN_GET_COUPON";

    public static final String BUY_VIP_REFRESH_PAGE_DATA = "buy_vip_refresh_page_data";
    public static final String COUPON_WEB_FINISH_PAGE = "coupon_web_finish_page";
    public static final String SHOW_POUR_SIGN = "show_pour_sign";
    public static final String TIME_SELECT_CALLBACK = "time_select_callback";
    public static final String POUR_UPDATE_COUPON = "pour_update_coupon";
    /**
     * POUR_UPDATE_COUPON and this select value are separate events despite their shared pour
     * coupon wording.
     */
    public static final String POUR_SELECT_COUPON = "pour_select_coupon";

    public static final String APP_FOREGROUND = "app_foreground";
    public static final String MINE_ORDER_REFRESH_EVALUATE = "mine_order_refresh_evaluate";

    public static final String MAIN_FLOAT_VIEW_SHOW_HIDE_BY_DY = "main_float_view_show_hide_by_dy";

    public static final String PAY_FOR_ORDER = "pay_for_order";
    /**
     * ORDER_STATUS_CHANGE and ORDER_STATUS_REFRESH further down are two distinct values, as are
     * PAY_FOR_ORDER and PAY_FOR_ORDER_SUCCESS_SEND_MESSAGE.
     */
    public static final String ORDER_STATUS_CHANGE = "order_status_change";


    public static final String POUR_OUT_EXTRA_NOTIFY_NUMBER = "pour_out_extra_notify_number";
    /**
     * Paired with the notify number value above; the two differ only in their last words.
     */
    public static final String POUR_OUT_EXTRA_SIGN_UP_NUMBER = "pour_out_extra_sign_up_number";

    public static final String HEART_ROOM_STATUS_MODIFY = "heart_room_status_modify";
    public static final String UPDATE_PAYMENT_ORDER_STATUS_CHAT = "update_payment_order_status_chat";

    public static final String POUR_PUBLISH_CANCEL = "pour_publish_cancel";

    public static final String ORDER_STATUS_REFRESH = "order_status_refresh";

    public static final String ORDER_PAY_CONSULT_PROTOCOL_CLOSE = "order_pay_consult_protocol_close";
    /**
     * Open counterpart of the close value just above, differing only in the last word.
     */
    public static final String ORDER_PAY_CONSULT_PROTOCOL_OPEN = "order_pay_consult_protocol_open";
    public static final String USER_FOLLOW_SWITCH = "user_follow_switch";

    /**
     * 提交手机号
     */
    public static final String SET_RECEIVE_PHONE = "set_receive_phone";

    /**
     * 微信支付结果
     */
    public static final String WECHAT_PAY_RESULT = "wechat_pay_result";
    
    /**
     * 查看原图
     */
    public static final String PHOTO_ALBUM_PREVIEW = "photo_album_preview";

}
