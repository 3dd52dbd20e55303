/*
 * Defines a Binder interface that delivers network progress, response headers, completion and a
 * response input stream to a listener, possibly in another process. The stub turns incoming
 * transactions into calls on a local implementation. The proxy turns calls into transactions on a
 * remote binder, and asInterface picks between the local object and a new proxy. Both sides must
 * agree on the descriptor string, the transaction codes and the order of values in each Parcel.
 * Each nullable parcelable argument is preceded by an int that is 1 when present and 0 when null,
 * and every call blocks until the reply arrives.
 */
package anetwork.channel.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ParcelableNetworkListener extends IInterface {
    public abstract void onFinished(DefaultFinishEvent event) throws RemoteException;

    /**
     * The boolean result crosses the binder as an int, 1 or 0; what true means is left to the
     * implementation.
     */
    public abstract boolean onHeaderReceived(int code, ParcelableHeader header) throws RemoteException;

    public abstract void onProgress(DefaultProgressEvent event) throws RemoteException;

    /**
     * Only the stream's binder is sent, so the receiver gets either the same local object or a
     * proxy to it, never a copy of the stream.
     */
    public abstract void registerCallback(ParcelableInputStream inputStream) throws RemoteException;

    public abstract byte getState() throws RemoteException;
    /**
     * Base class for the receiving side: a subclass implements the five listener methods, and
     * onTransact dispatches to them by code. The constants 1 to 5 must match the literal case
     * labels in onTransact and the codes the proxy sends.
     */
    public static abstract class ParcelableNetworkListenerStub extends Binder implements ParcelableNetworkListener {
        public static final String DESCRIPTOR = "anetwork.channel.aidl.ParcelableNetworkListener";
        public static final int TRANSACTION_getState = 5;
        public static final int TRANSACTION_onFinished = 2;
        public static final int TRANSACTION_onHeaderReceived = 3;
        public static final int TRANSACTION_onProgress = 1;
        public static final int TRANSACTION_registerCallback = 4;

        public ParcelableNetworkListenerStub() {
            // Registering under the descriptor makes queryLocalInterface on this binder return the
            // object itself, which lets asInterface skip the proxy inside the same process.
            this.attachInterface(((IInterface)this), "anetwork.channel.aidl.ParcelableNetworkListener");
        }

        /**
         * A null binder gives null. A binder in this process attached with the same descriptor is
         * returned directly, so calls run without parcels; any other binder is wrapped in a new
         * proxy on every call.
         */
        public static ParcelableNetworkListener asInterface(IBinder binder) {
            IInterface iInterface;
            if(binder == null) {
                iInterface = null;
            }
            else {
                iInterface = binder.queryLocalInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                if(iInterface != null && iInterface instanceof ParcelableNetworkListener) {
                    return (ParcelableNetworkListener)iInterface;
                }

                iInterface = new ParcelableNetworkListenerProxy(binder);
            }

            return ((ParcelableNetworkListener)iInterface);
        }

        @Override
        public IBinder asBinder() {
            return ((IBinder)this);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = true;
            switch(code) {
                // IBinder.INTERFACE_TRANSACTION
                case 1598968902: {
                    // Answers with this interface's descriptor, so a caller can check which
                    // interface the binder implements.
                    reply.writeString("anetwork.channel.aidl.ParcelableNetworkListener");
                    return handled;
                }
                case 1: {
                    // enforceInterface throws if the token the proxy wrote first does not match
                    // this descriptor, so no listener method runs for a mismatched caller.
                    data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                    DefaultProgressEvent progressEvent;
                    // A leading 0 means the proxy passed null; no event bytes follow, and
                    // onProgress receives null.
                    if(data.readInt() != 0) {
                        progressEvent = (DefaultProgressEvent)DefaultProgressEvent.CREATOR.createFromParcel(data);
                    }
                    else {
                        progressEvent = null;
                    }
                    this.onProgress(progressEvent);
                    reply.writeNoException();
                    return handled;
                }
                case 2: {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                    DefaultFinishEvent finishEvent;
                    if(data.readInt() != 0) {
                        finishEvent = (DefaultFinishEvent)DefaultFinishEvent.CREATOR.createFromParcel(data);
                    }
                    else {
                        finishEvent = null;
                    }

                    this.onFinished(finishEvent);
                    reply.writeNoException();
                    return handled;
                }
                case 3: {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                    // The status code is read before the null marker because the proxy writes it
                    // first; swapping the two reads would shift every later value.
                    int headerCode = data.readInt();
                    ParcelableHeader header = data.readInt() != 0 ? (ParcelableHeader)ParcelableHeader.CREATOR.createFromParcel(data) : null;
                    int result;
                    // The boolean goes back as 1 or 0, after the no-exception header that the
                    // proxy's readException consumes first.
                    if(this.onHeaderReceived(headerCode, header)) {
                        result = 1;
                    }
                    else {
                        result = 0;
                    }

                    reply.writeNoException();
                    reply.writeInt(result);
                    return handled;
                }
                case 4: {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                    // Reads the stream's binder and turns it back into a ParcelableInputStream,
                    // either the local object or a proxy, depending on where it lives.
                    this.registerCallback(ParcelableInputStream.ParcelableInputStreamStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return handled;
                }
                case 5: {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                    byte state = this.getState();
                    reply.writeNoException();
                    // A single byte is written to match the proxy's readByte.
                    reply.writeByte(state);
                    return handled;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Caller-side implementation. Each method packs its arguments into a fresh data Parcel,
         * runs a blocking transact on the remote binder with flags 0, and reads the reply.
         */
        public static class ParcelableNetworkListenerProxy implements ParcelableNetworkListener {
            public IBinder remote;

            public ParcelableNetworkListenerProxy(IBinder remote) {
                super();
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public byte getState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
                    this.remote.transact(ParcelableNetworkListenerStub.TRANSACTION_getState, data, reply, 0);
                    // readException rethrows any exception the remote side reported; the byte is
                    // read only after that check passes.
                    reply.readException();
                    return reply.readByte();
                }
                finally {
                    // Both Parcels are recycled in finally, so they return to the pool even when
                    // transact or readException throws; they must not be touched afterwards.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFinished(DefaultFinishEvent event) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
                    if(event != null) {
                        data.writeInt(1);
                        event.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }

                    this.remote.transact(ParcelableNetworkListenerStub.TRANSACTION_onFinished, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean onHeaderReceived(int code, ParcelableHeader header) throws RemoteException {
                // Starts true and is cleared only when the reply int is 0, so any nonzero reply
                // counts as true.
                boolean result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
                    data.writeInt(code);
                    if(header != null) {
                        data.writeInt(1);
                        header.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }

                    this.remote.transact(ParcelableNetworkListenerStub.TRANSACTION_onHeaderReceived, data, reply, 0);
                    reply.readException();
                    if(reply.readInt() == 0) {
                        result = false;
                    }

                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onProgress(DefaultProgressEvent event) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
                    if(event != null) {
                        data.writeInt(1);
                        event.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }

                    this.remote.transact(ParcelableNetworkListenerStub.TRANSACTION_onProgress, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(ParcelableInputStream inputStream) throws RemoteException {
                IBinder callbackBinder;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
                    if(inputStream != null) {
                        callbackBinder = inputStream.asBinder();
                    }
                    else {
                        callbackBinder = null;
                    }

                    // A null stream goes out as a null binder, and the stub passes it to
                    // ParcelableInputStreamStub.asInterface.
                    data.writeStrongBinder(callbackBinder);
                    this.remote.transact(ParcelableNetworkListenerStub.TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }

    }

}
