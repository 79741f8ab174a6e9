/*
 * Numeric codes for call events: single digits are voice and 11 to 13 are video, each ending in 1
 * for cancel, 2 for refuse, 3 for hang-up, while 100 to 102 start a call and 371 ends a pour-out
 * session.
 */
package com.quanevan.qingshuo.constant;

public class TencentContact {
    /**
     * 1 取消语音通话    2语音通话被拒绝
     * 3 语音通话挂断
     * <p>
     * 11 取消视频通话    12视频通话被拒绝
     * 13 视频通话挂断
     **/
    public static final int SENDER_CANCEL_CALL_VOICE = 1;
    public static final int RECEIVER_REFUSE_VOICE = 2;
    public static final int RECEIVER_FINISH_VOICE = 3;

    public static final int SENDER_CANCEL_CALL_VIDEO = 11;
    public static final int RECEIVER_REFUSE_VIDEO = 12;
    public static final int RECEIVER_FINISH_VIDEO = 13;

    public static final int SENDER_CALL_VOICE = 100; //发起语音通话

    public static final int SENDER_CALL_VIDEO = 101; //发起视频通话

    public static final int POUR_SENDER_CALL_VOICE = 102; //倾诉发起语音通话
    public static final int POUR_TIME_END_MESSAGE = 371; //倾诉结束消息

}
