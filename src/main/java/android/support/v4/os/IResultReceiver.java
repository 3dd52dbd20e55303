/*
 * Defines a one-method binder interface that carries an int result code and an optional Bundle
 * between processes. Proxy.send writes the DESCRIPTOR token, the code and the Bundle into a Parcel
 * and fires a one-way transaction. Stub.onTransact checks that token, reads the same fields in the
 * same order and calls the subclass's send. asInterface chooses between the local Stub and a new
 * Proxy, and _Parcel holds the null-flag encoding that both sides share.
 */
package android.support.v4.os;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface IResultReceiver extends IInterface {
    /**
     * A nullable Parcelable is encoded as an int flag, 1 when present and 0 for null, followed by
     * the object's own fields only when present.
     */
    class _Parcel {
        public static Object accessReadTypedObject(Parcel in, Parcelable.Creator creator) {
            return readTypedObject(in, creator);
        }

        public static void accessWriteTypedObject(Parcel dest, Parcelable value,
                                                  int flags) {
            writeTypedObject(dest, value, flags);
        }

        public static <T> T readTypedObject(Parcel parcel,
                                           Parcelable.Creator<T> creator) {
            T t = null;
            // Any nonzero flag counts as present, and a 0 leaves the result null and reads nothing
            // more, so the reader stays in step with writeTypedObject.
            if (parcel.readInt() != 0) {
                t = creator.createFromParcel(parcel);
            }
            return t;
        }

        public static <T extends Parcelable> void writeTypedObject(
                Parcel parcel, T t, int i) {
            if (t != null) {
                parcel.writeInt(1);
                t.writeToParcel(parcel, i);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    /**
     * Receiving side: subclasses implement send, and incoming transactions are unpacked into calls
     * to it.
     */
    public static abstract class Stub extends Binder implements
            IResultReceiver {
        /**
         * Proxy.send and onTransact must agree on this code, or the call falls through to
         * super.onTransact.
         */
        public static final int TRANSACTION_send = 1;

        public Stub() {
            // Registering under DESCRIPTOR lets same-process callers get this object back instead
            // of a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static IResultReceiver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            // When no local object of this type is registered under DESCRIPTOR, calls go through a
            // Proxy that transacts on the binder; otherwise the caller gets the Stub itself and
            // send runs directly.
            if (iin == null || !(iin instanceof IResultReceiver)) {
                return new Stub.Proxy(binder);
            }
            return (IResultReceiver) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Codes from TRANSACTION_send through 16777215 must begin with the DESCRIPTOR token
            // that Proxy.send writes, and enforceInterface throws SecurityException if it does not
            // match; the descriptor query falls outside this range and skips the check.
            if (code >= TRANSACTION_send && code <= 16777215) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                // interface descriptor query
                case 1598968902:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_send:
                    // Reads the result code first and then the flagged Bundle, mirroring
                    // Proxy.send's write order; a 0 flag delivers a null Bundle.
                    send(data.readInt(), (Bundle) _Parcel.accessReadTypedObject(data,
                            Bundle.CREATOR));
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IResultReceiver {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void send(int resultCode, Bundle resultData)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    _Parcel.accessWriteTypedObject(data, resultData, 0);
                    // FLAG_ONEWAY with a null reply makes transact return without waiting for the
                    // receiver's send to run.
                    this.mRemote.transact(Stub.TRANSACTION_send, data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    // The finally block hands the Parcel from Parcel.obtain back even when
                    // transact throws.
                    data.recycle();
                }
            }

        }
    }

    /**
     * Has no binder, and send does nothing.
     */
    class Default implements IResultReceiver {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void send(int resultCode, Bundle resultData)
                throws RemoteException {

        }

    }

    /**
     * replace turns each '$' into '.', and the resulting name is the token that Proxy writes, Stub
     * checks and attachInterface registers.
     */
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$',
            '.');

    void send(int resultCode, Bundle resultData) throws RemoteException;

}
