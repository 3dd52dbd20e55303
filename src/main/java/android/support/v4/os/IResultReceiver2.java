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
public interface IResultReceiver2 extends IInterface {
    /**
     * Nullable Parcelable encoding: an int flag, 1 for present or 0 for absent, comes before the
     * object.
     */
    class c_2 {
        public static Object on(Parcel in, Parcelable.Creator creator) {
            return for_(in, creator);
        }

        public static void no(Parcel dest, Parcelable value,
                              int flags) {
            new_(dest, value, flags);
        }

        public static <T> T for_(Parcel parcel,
                                 Parcelable.Creator<T> creator) {
            T t = null;
            // Any nonzero flag means an object follows. A 0 flag yields null and reads nothing
            // more.
            if (parcel.readInt() != 0) {
                t = creator.createFromParcel(parcel);
            }
            return t;
        }

        public static <T extends Parcelable> void new_(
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
     * Receiving side: subclasses implement new_, and incoming transactions are turned into calls
     * to it.
     */
    public static abstract class b_3 extends Binder implements
            IResultReceiver2 {
        public static final int case_ = 1;

        public b_3() {
            // Registering under new_ lets same-process callers get this object back instead of a
            // proxy.
            attachInterface(this, new_);
        }

        /**
         * Returns the local object when the binder is in this process, otherwise a proxy. Null
         * stays null.
         */
        public static IResultReceiver2 else_(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(new_);
            if (iin == null || !(iin instanceof IResultReceiver2)) {
                return new b_3.a_2(binder);
            }
            return (IResultReceiver2) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            String descriptor = new_;
            // Only codes in this range get the token check, which throws if the caller wrote a
            // different descriptor.
            if (code >= case_ && code <= 16777215) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                // interface descriptor query
                case 1598968902:
                    reply.writeString(descriptor);
                    return true;
                case case_:
                    // The read order must match what the proxy writes: the code first, then the
                    // flagged Bundle.
                    new_(data.readInt(), (Bundle) c_2.on(data,
                            Bundle.CREATOR));
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class a_2 implements IResultReceiver2 {
            public IBinder case_;

            public a_2(IBinder remote) {
                this.case_ = remote;
            }

            public IBinder asBinder() {
                return this.case_;
            }

            public String else_() {
                return new_;
            }

            public void new_(int resultCode, Bundle resultData)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    // Written explicitly from the interface because the method name new_ hides the
                    // field here.
                    data.writeInterfaceToken(IResultReceiver2.new_);
                    data.writeInt(resultCode);
                    c_2.no(data, resultData, 0);
                    // One-way with no reply: the call returns without waiting, and failures in the
                    // receiver do not come back here.
                    this.case_.transact(b_3.case_, data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the pooled parcel even when transact throws.
                    data.recycle();
                }
            }
        }
    }

    /**
     * Has no binder, and new_ does nothing.
     */
    class a_2 implements IResultReceiver2 {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void new_(int resultCode, Bundle resultData)
                throws RemoteException {

        }

    }

    /**
     * This yields "android.support.v4.os.IResultReceiver2". Both ends must use it, or the token
     * check fails.
     */
    String new_ = "android$support$v4$os$IResultReceiver2".replace('$',
            '.');

    void new_(int resultCode, Bundle resultData) throws RemoteException;

}
