package app.media2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.quanevan.qingshuo.module.media.aidl.PlayStatus;

/**
 * Callback interface of the play service (AIDL form; the service runs in the app's process, so Stub
 * hands the local object through).
 */
public interface PlayListener extends IInterface {

    void onStatusChanged(PlayStatus status) throws RemoteException;

    void onPlayEvent(int event, boolean hasNext) throws RemoteException;

    abstract class Stub extends Binder implements PlayListener {
        private static final String DESCRIPTOR = "app.media2.PlayListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PlayListener asInterface(IBinder binder) {
            return binder == null ? null : (PlayListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
