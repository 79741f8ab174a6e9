package lantaren;

import java.util.List;

/**
 * Holder for the result callbacks; each reports a return code and a message, plus any list
 * payload.
 */
public class Callbacks {


    public interface ResultCallback {
        /**
         * 结果回调
         *
         * @param code    返回码
         * @param message 错误提示信息
         */
        void onResult(int code, String message);
    }

    public interface RoomListCallback {
        /**
         * 房间列表回调
         *
         * @param code    返回码
         * @param message 错误提示信息
         * @param list    房间列表
         */
        void onRoomList(int code, String message, List<RoomModels.RoomInfo> list);
    }

    public interface UserListCallback {
        /**
         * 用户列表回调
         *
         * @param code    返回码
         * @param message 错误提示信息
         * @param list    用户列表
         */
        void onUserList(int code, String message, List<RoomModels.UserInfo> list);
    }
}
