/*
 * Defines a two-call Binder interface, isEmulator returning a boolean and reportEmulator returning
 * nothing, with the usual stub and proxy pair. asInterface turns an IBinder into an EmulatorCheck:
 * it returns the local object when one is registered under the descriptor in the same process, and
 * wraps the binder in a proxy otherwise. The proxy writes the descriptor token and sends a
 * transaction code. The stub's onTransact checks that token, calls the implementation and writes a
 * no-exception header, plus an int result for isEmulator.
 */
package emulator.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface EmulatorCheck extends IInterface {

    abstract class EmulatorCheckStub extends Binder implements EmulatorCheck {

        public static final String DESCRIPTOR = "com.snail.antifake.IEmulatorCheck";

        /**
         * Codes start at FIRST_CALL_TRANSACTION and rise by one per method; stub and proxy both
         * read these constants, so changing one side alone would send calls to the wrong method.
         */
        public static final int TRANSACTION_isEmulator = (IBinder.FIRST_CALL_TRANSACTION);
        public static final int TRANSACTION_reportEmulator = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public EmulatorCheckStub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it and in-process callers skip the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static EmulatorCheck asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof EmulatorCheck))) {
                return ((EmulatorCheck) iin);
            }
            return new EmulatorCheckProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return (this);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a descriptor query without any token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_isEmulator: {
                    // enforceInterface throws if the caller's token differs from DESCRIPTOR, so a
                    // mismatched interface never reaches isEmulator.
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isEmulator();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 or 0; the proxy reads any nonzero value as
                    // true.
                    reply.writeInt(((_result) ? 1 : 0));
                    return true;
                }
                case TRANSACTION_reportEmulator: {
                    data.enforceInterface(DESCRIPTOR);
                    this.reportEmulator();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed here fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class EmulatorCheckProxy implements EmulatorCheck {

            public IBinder remote;

            public EmulatorCheckProxy(IBinder remote) {
                this.remote = remote;
            }

            public String getInterfaceDescriptor() {
                return EmulatorCheckStub.DESCRIPTOR;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isEmulator() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(EmulatorCheckStub.TRANSACTION_isEmulator, _data, _reply, 0);
                    // Rethrows an exception the stub side wrote in place of the no-exception
                    // header, before any result is read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void reportEmulator() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(EmulatorCheckStub.TRANSACTION_reportEmulator, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }

    boolean isEmulator() throws RemoteException;

    void reportEmulator() throws RemoteException;
}
