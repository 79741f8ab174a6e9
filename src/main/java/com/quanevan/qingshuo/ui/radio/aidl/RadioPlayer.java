/*
 * Declares the playback commands a client sends to the radio record service, along with
 * registering listeners for its state changes. PlayerStub attaches itself under its descriptor, so
 * asInterface returns that same local object through queryLocalInterface and returns null for a
 * null binder.
 */
package com.quanevan.qingshuo.ui.radio.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of RadioAlbumRecordService (AIDL form; the service runs in the app's process,
 * so PlayerStub hands the local object through).
 */
public interface RadioPlayer extends IInterface {

    void setPlayMode(int mode) throws RemoteException;

    PlayState getPlayState() throws RemoteException;

    void play(int index, boolean continueProgress) throws RemoteException;

    void playList(List<PlayRecord> recordList) throws RemoteException;

    void playListAt(List<PlayRecord> recordList, int index) throws RemoteException;

    void playPrevious() throws RemoteException;

    void playNextTrack() throws RemoteException;

    void pause() throws RemoteException;

    void stop(boolean updateProgress) throws RemoteException;

    void seek(int position) throws RemoteException;

    /**
     * The listener passed here is a PlayStateListener whose Stub returns itself from asBinder, so
     * the service receives the client's own object.
     */
    void registerCallback(PlayStateListener callback) throws RemoteException;

    void unregisterCallback(PlayStateListener callback) throws RemoteException;

    void setStopAfterTrack(boolean stop) throws RemoteException;

    abstract class PlayerStub extends Binder implements RadioPlayer {
        private static final String DESCRIPTOR = "com.quanevan.qingshuo.ui.radio.aidl.RadioPlayer";

        public PlayerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The cast works only for a binder in the same process, because queryLocalInterface
         * returns null for a remote binder and the caller would then get null.
         */
        public static RadioPlayer asInterface(IBinder binder) {
            return binder == null ? null : (RadioPlayer) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
