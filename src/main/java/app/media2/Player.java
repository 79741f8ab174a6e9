/*
 * Declares the commands and queries a client can make on the play service: starting a list of
 * PlayRecord items, moving through it, seeking, pausing and stopping, mode and auto-play settings,
 * and registering PlayListener callbacks. Stub is the service-side base: its constructor attaches
 * the object under DESCRIPTOR, and asInterface returns that same local object, cast, when the
 * binder lives in this process.
 */
package app.media2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.quanevan.qingshuo.module.media.aidl.PlayRecord;
import com.quanevan.qingshuo.module.media.aidl.PlayStatus;

import java.util.List;

/**
 * Binder interface of TPLayerService (AIDL form; the service runs in the app's process, so Stub
 * hands the local object through).
 */
public interface Player extends IInterface {

    void play(List<PlayRecord> list, boolean isForced, int index, boolean isLooping, boolean isShuffle) throws RemoteException;

    void setAutoPlay(boolean autoPlay) throws RemoteException;

    void playAtIfUnlocked(int index) throws RemoteException;

    void playPrevious() throws RemoteException;

    void resume() throws RemoteException;

    void playAt(int index) throws RemoteException;

    void seekBy(int offset) throws RemoteException;

    void seekTo(int position) throws RemoteException;

    void setMode(int mode) throws RemoteException;

    void playNext() throws RemoteException;

    void registerCallback(PlayListener listener) throws RemoteException;

    void unregisterCallback(PlayListener listener) throws RemoteException;

    void pause() throws RemoteException;

    void stop() throws RemoteException;

    int getMode() throws RemoteException;

    boolean isAutoPlay() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    PlayStatus getStatus() throws RemoteException;

    abstract class Stub extends Binder implements Player {
        private static final String DESCRIPTOR = "app.media2.Player";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static Player asInterface(IBinder binder) {
            // Only a binder whose Stub attached this descriptor in the same process is found; any
            // other binder gives null rather than a proxy, since no proxy class is built here.
            return binder == null ? null : (Player) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
