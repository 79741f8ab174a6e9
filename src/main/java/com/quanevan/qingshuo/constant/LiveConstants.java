/*
 * Integer and string constants shared by the live-room code: microphone states, room roles,
 * message types, room entry modes, gift-combo and microphone timings in milliseconds, a room
 * description tag, and the command codes used in a live room. The role, message-type and
 * entry-mode groups are source-retention annotation types. Their members compile to plain int
 * constants, and nothing of the annotation is kept in the class file.
 */
package com.quanevan.qingshuo.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class LiveConstants {

    /**
     * 麦克风模式，0禁麦，1开麦，2静麦
     */
    public static final int MIC_STATUS_DISABLE = 0;
    public static final int MIC_STATUS_ON = 1;
    public static final int MIC_STATUS_SILENT = 2;

    /**
     * 直播间角色
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Role {
        /**
         * Members of an annotation type are implicitly public static final, so Role.MASTER and its
         * siblings are read as ordinary int constants.
         */
        int MASTER = 1, MANAGER = 2, MEMBER = 3;
    }

    /**
     * 直播消息类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgType {
        //进入房间
        int ENTER = 1;
        //连麦连接中
        int CONNECT_ON = 2;
        //打开/取消设置管理员
        int MANAGER_SET = 3;
        //赠送礼物
        int GIFT = 4;
        //聊天
        int CHAT = 5;
        //关注
        int FOLLOW = 6;
        //分享
        int SHARE = 7;
    }

    /**
     * 进入（创建）房间模式
     * MASTER_CREATE 主播创建房间
     * MASTER_RETURN 主播继续开播
     * USER_ENTER 普通用户进入房间
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnterMode {
        /**
         * Unlike Role and MsgType, which start at 1, these values start at 0. A zero-initialised
         * int therefore reads as MASTER_CREATE.
         */
        int MASTER_CREATE = 0, MASTER_RETURN = 1, USER_ENTER = 2;
    }

    /**
     * 房间主播设置
     */
    public static final String MASTER_GIFT_MAGIC = "master_gift_magic";
    /**
     * Default value paired with the MASTER_GIFT_MAGIC setting key above.
     */
    public static final boolean MASTER_GIFT_MAGIC_DEFAULT = true;

    public static final int SEND_GIFT_COMBO_DURING = 2000; //礼物连击的间隔时间，持续2000ms
    public static final int MIC_TIME_THRESHOLD = 2000; //麦克风时间阈值，单位ms

    /**
     * 直播房间描述标识
     */
    public static final String LIVE_ROOM_DESC = "Live_Room";

    /**
     * 直播间命令码列表
     * 1-进入直播间
     * 2-退出直播间
     * 3-主播返回直播间
     * <p>
     * 10-连麦请求
     * 11-取消连麦请求
     * 12-允许连麦请求
     * 13-结束连麦
     * 14-同意或拒绝被连麦请求
     * 21-邀请连麦请求
     * <p>
     * 30-上下麦
     * 31-设置房管
     * 32-设置禁言
     * 33-分享
     * 34-送礼物
     * 35-聊天
     * 36-关注
     * 37-拉流地址变更
     */
    public static final int CMD_ENTER_ROOM = 1;
    public static final int CMD_QUIT_ROOM = 2;
    public static final int CMD_MASTER_RETURN_ROOM = 3;

    public static final int CMD_APPLY_CONNECT = 10;
    public static final int CMD_CANCEL_APPLY_CONNECT = 11;
    public static final int CMD_CONNECT_SUCCESS = 12;
    public static final int CMD_END_CONNECT = 13;
    public static final int CMD_CONNECT_INVITE_RESPONSE = 14;
    /**
     * Code 21 sits outside the 10 to 14 block, so a range test on 10..14 would not match it.
     */
    public static final int CMD_INVITE_CONNECT = 21;

    public static final int CMD_UPDATE_MIC = 30;
    public static final int CMD_UPDATE_MANAGER = 31;
    public static final int CMD_UPDATE_SHUTUP = 32;
    public static final int CMD_SHARE = 33;
    public static final int CMD_SEND_GIFT = 34;
    public static final int CMD_CHAT = 35;
    public static final int CMD_FOLLOW = 36;
    public static final int CMD_CHANGE_PLAY_URL = 37;

}
