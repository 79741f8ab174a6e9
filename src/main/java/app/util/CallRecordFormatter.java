/*
 * Turns a JSON call record into a short chat label: a cancelled-call text for some cmd values, a
 * duration text for others, and "" for any other value or when parsing fails.
 */
package app.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quanevan.qingshuo.module.bean.AgoraChatRoom;

public class CallRecordFormatter {

    public static String formatCallRecord(String content) {
        AgoraChatRoom room;
        try {
            room = JSON.parseObject(content, AgoraChatRoom.class);
        } catch (JSONException e) {
            return "";
        }
        // A parse error and a null result both give an empty label.
        if (room == null) {
            return "";
        }
        // Example: cmd 12 and cmd 210 give the same cancelled text, while cmd 230 shows the
        // record's duration.
        switch (room.getCmd()) {
            case 11:
            case 12: {
                return "[已取消通话]";
            }
            case 3:
            case 13:
            case 230:
            case 231: {
                return "[通话时长 " + FormatUtils.formatDuration(room.getDuration()) + "]";
            }
            case 1:
            case 2:
            case 210:
            case 211:
            case 220:
            case 221: {
                return "[已取消通话]";
            }
            default:
                return "";
        }
    }
}
