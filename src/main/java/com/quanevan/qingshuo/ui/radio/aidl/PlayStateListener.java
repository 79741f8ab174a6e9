package com.quanevan.qingshuo.ui.radio.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback interface of RadioAlbumRecordService (AIDL form; the service runs in the app's
 * process, so Stub hands the local object through).
 */
public interface PlayStateListener extends IInterface {

    void onStateChanged(PlayState state) throws RemoteException;

    /**
     * Returns false to veto switching to the record at index.
     */
    boolean onPrepareSwitch(int index) throws RemoteException;

    void onIndexChanged(int index) throws RemoteException;

    abstract class Stub extends Binder implements PlayStateListener {
        private static final String DESCRIPTOR = "com.quanevan.qingshuo.ui.radio.aidl.PlayStateListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PlayStateListener asInterface(IBinder binder) {
            return binder == null ? null : (PlayStateListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
