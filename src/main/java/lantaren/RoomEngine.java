/*
 * Abstract facade for the voice room engine: getInstance and release delegate to RoomEngineImpl,
 * and the abstract methods cover custom messages, group join, local audio, camera preview, beauty,
 * and creating, updating, entering, exiting and fetching rooms. getInstance is synchronized on the
 * RoomEngine class, so concurrent calls to it run one at a time, while release takes no lock.
 */
package lantaren;

import android.content.Context;

import com.tencent.trtc.TRTCCloud;

import voiceroomimpl.RoomEngineImpl;

public abstract class RoomEngine {
    public synchronized static RoomEngine getInstance(Context context) {
        return RoomEngineImpl.getInstance(context);
    }

    public static void release() {
        RoomEngineImpl.release();
    }

    /**
     * Exposes the underlying TRTC SDK object for calls this facade does not wrap.
     */
    public abstract TRTCCloud getTrtcCloud();
    public abstract void sendCustomMessage(final String cmd, final String message,Callbacks.ResultCallback callback);
    public abstract void joinGroup(String roomInfo, final String userName);
    public abstract void setListener(TRTCListener trtcListener);
    public abstract void enableLocalAudio(boolean bEnable);

    public abstract void startPreview();
    public abstract void stopPreview();

    public abstract void switchCamera();
    public abstract void stopPush();

    public abstract void enableBeauty(final boolean enable);

    public abstract void createRoom(final int roomId, final String userName, final String userAvatar, final String roomInfo ,final Callbacks.ResultCallback callback);
    public abstract void updateRoom(final int roomId, final String roomInfo, final String roomCover, final String userName, final String userAvatar, final int isNeedRequest, final Callbacks.ResultCallback callback);
    public abstract void enterRoom(final int roomId, String userName, String userAvatar, final Callbacks.ResultCallback callback);
    public abstract void exitRoom();

    public abstract void fetchRoomList(final Callbacks.ResultCallback callback);

    public abstract void fetchRoomInfo(final Callbacks.ResultCallback callback);
}
