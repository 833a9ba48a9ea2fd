/*
 * Declares a seven-call remote service and its Binder plumbing. Stub is the receiving side:
 * onTransact maps each transaction code to one of the abstract methods, reading arguments from the
 * data parcel and writing the result to the reply. Proxy is the calling side: each method writes
 * the interface token and its arguments, sends them with mRemote.transact and reads the result
 * back. Both sides must agree on DESCRIPTOR, the transaction numbers and the parcel layout, in
 * which a License is preceded by a 1 or 0 presence flag.
 */
package welvavex.licensing.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ITimService extends IInterface {
    String getVersion()
            throws RemoteException;

    String getTimeStatus()
            throws RemoteException;

    String getTimeZone(String appDomain)
            throws RemoteException;

    License getLicense(String appDomain)
            throws RemoteException;

    License getLicense(String appDomain, String pin)
            throws RemoteException;

    String getSignature(String appDomain)
            throws RemoteException;

    String getCertificate(String serial)
            throws RemoteException;

    /**
     * Subclasses supply the seven methods, and the Binder machinery hands incoming calls to
     * onTransact.
     */
    public static abstract class Stub extends Binder implements ITimService {

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it when
            // caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when it lives in this process so calls
         * skip parceling, and otherwise a Proxy that marshals each call.
         */
        public static ITimService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ITimService))) {
                return ((ITimService) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the interface query by writing the descriptor, with no token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_getVersion: {
                    // Rejects a parcel whose leading token is not DESCRIPTOR before any argument
                    // is read.
                    data.enforceInterface(descriptor);
                    String _result = this.getVersion();
                    // The exception header must come before the result, because the proxy calls
                    // readException first and only then reads the value.
                    reply.writeNoException();
                    // writeString accepts null, so a null result reaches the proxy as null.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getTimeStatus: {
                    data.enforceInterface(descriptor);
                    String _result = this.getTimeStatus();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getTimeZone: {
                    data.enforceInterface(descriptor);
                    // _arg0 is read right after the token, in the position where the proxy wrote
                    // it.
                    String _arg0;
                    _arg0 = data.readString();
                    String _result = this.getTimeZone(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getLicense1: {
                    data.enforceInterface(descriptor);
                    String _arg0;
                    _arg0 = data.readString();
                    License _result = this.getLicense(_arg0);
                    reply.writeNoException();
                    // A 1 flag followed by the License fields, or a lone 0 for null;
                    // Proxy.getLicense reads this flag to choose between CREATOR and null.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the object as a return value;
                        // License.writeToParcel ignores the flags.
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Overloads cannot share a code, so this one uses TRANSACTION_getLicense2 and
                // reads two strings in the order the proxy wrote them.
                case TRANSACTION_getLicense2: {
                    data.enforceInterface(descriptor);
                    String _arg0;
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    License _result = this.getLicense(_arg0, _arg1);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getSignature: {
                    data.enforceInterface(descriptor);
                    String _arg0;
                    _arg0 = data.readString();
                    String _result = this.getSignature(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getCertificate: {
                    data.enforceInterface(descriptor);
                    String _arg0;
                    _arg0 = data.readString();
                    String _result = this.getCertificate(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default: {
                    // Unknown codes go to Binder, which handles the framework's own codes and
                    // returns false for any it does not know.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client side for binders from another process; mRemote is its only link to the service.
         */
        private static final class Proxy implements ITimService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not this object.
                return mRemote;
            }

            @Override
            public String getVersion() throws RemoteException {
                // Both parcels come from a pool and go back in the finally block even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A false result means the remote side did not handle the code; when
                    // sDefaultImpl is set, the call goes to it instead of reading the empty reply.
                    boolean _status = mRemote.transact(TRANSACTION_getVersion, _data, _reply, 0);
                    if (!_status && sDefaultImpl != null) {
                        return sDefaultImpl.getVersion();
                    }
                    // Rethrows any exception the service wrote into the reply, so a failed call
                    // yields no result.
                    _reply.readException();
                    // After the exception header the reply holds exactly one string.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getTimeStatus() throws RemoteException {
                // Same sequence as getVersion, with no arguments and its own transaction code.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getTimeStatus, _data, _reply, 0);
                    if (!_status && sDefaultImpl != null) {
                        return sDefaultImpl.getTimeStatus();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getTimeZone(String geoDatumTope) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The single argument is written after the token, matching the one readString
                    // in the stub.
                    _data.writeString(geoDatumTope);
                    boolean _status = mRemote.transact(TRANSACTION_getTimeZone, _data, _reply, 0);
                    if (!_status && sDefaultImpl != null) {
                        // The fallback gets the same argument the remote call was given.
                        return sDefaultImpl.getTimeZone(geoDatumTope);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public License getLicense(String parcelName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                License _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(parcelName);
                    boolean _status = mRemote.transact(TRANSACTION_getLicense1, _data, _reply, 0);
                    if (!_status && sDefaultImpl != null) {
                        return sDefaultImpl.getLicense(parcelName);
                    }
                    _reply.readException();
                    // Mirrors the stub's presence flag: nonzero means a License follows and
                    // CREATOR rebuilds it, zero means the service returned null.
                    if ((0 != _reply.readInt())) {
                        _result = License.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public License getLicense(String profilePatch, String unitKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                License _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Argument order here fixes the stub's _arg0 and _arg1, so profilePatch must
                    // go first.
                    _data.writeString(profilePatch);
                    _data.writeString(unitKey);
                    boolean _status = mRemote.transact(TRANSACTION_getLicense2, _data, _reply, 0);
                    if (!_status && sDefaultImpl != null) {
                        return sDefaultImpl.getLicense(profilePatch, unitKey);
                    }
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = License.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSignature(String parcelName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(parcelName);
                    // getSignature and getCertificate differ only in transaction code; swapping
                    // the codes would route each call to the other method.
                    boolean _status = mRemote.transact(TRANSACTION_getSignature, _data, _reply, 0);
                    if (!_status && sDefaultImpl != null) {
                        return sDefaultImpl.getSignature(parcelName);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getCertificate(String parcelName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(parcelName);
                    boolean _status = mRemote.transact(TRANSACTION_getCertificate, _data, _reply, 0);
                    if (!_status && sDefaultImpl != null) {
                        return sDefaultImpl.getCertificate(parcelName);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * When set, answers calls that the remote binder reports as unhandled.
             */
            private static ITimService sDefaultImpl;
        }

        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION, and the two getLicense
         * overloads get separate codes; renumbering breaks calls between peers built with
         * different numbering.
         */
        static final int TRANSACTION_getVersion = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getTimeStatus = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getTimeZone = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getLicense1 = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getLicense2 = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getSignature = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_getCertificate = (IBinder.FIRST_CALL_TRANSACTION + 6);
    }

    /**
     * Token written first into every request and checked by the stub; caller and service must use
     * the same string.
     */
    static final String DESCRIPTOR = "com.welvavex.timservice.ITimService";
}
