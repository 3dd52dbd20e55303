/*
 * Defines a Binder interface for sending a ParcelableRequest to a network service that may live in
 * another process. syncSend copies a NetworkResponse back through the reply. asyncSend sends a
 * listener binder and gets a ParcelableFuture binder, and sendForFuture gets a Connection binder.
 * The stub unmarshals requests for a local implementation, the proxy marshals calls into blocking
 * transactions, and asInterface chooses between them. Request and response are each preceded by an
 * int marker, 1 for present and 0 for null; other results travel as binders, so the caller reaches
 * them through further proxies.
 */
package anetwork.channel.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteNetwork extends IInterface {
    /**
     * The listener goes over as a binder, so the service can call back into the caller's process
     * while the request runs.
     */
    public abstract ParcelableFuture asyncSend(ParcelableRequest request, ParcelableNetworkListener listener) throws RemoteException;

    public abstract Connection sendForFuture(ParcelableRequest request) throws RemoteException;

    public abstract NetworkResponse syncSend(ParcelableRequest request) throws RemoteException;
    /**
     * The codes must match the literal case labels in onTransact and the codes the proxy sends.
     * They are numbered separately from the listener's, because each descriptor has its own code
     * space.
     */
    public static abstract class RemoteNetworkStub extends Binder implements RemoteNetwork {
        public static final String DESCRIPTOR = "anetwork.channel.aidl.RemoteNetwork";
        public static final int TRANSACTION_asyncSend = 2;
        public static final int TRANSACTION_sendForFuture = 3;
        public static final int TRANSACTION_syncSend = 1;

        public RemoteNetworkStub() {
            this.attachInterface(((IInterface)this), "anetwork.channel.aidl.RemoteNetwork");
        }

        /**
         * Uses the same lookup as the listener stub: null gives null, a same-process
         * implementation is returned as is, and anything else is wrapped in a new
         * RemoteNetworkProxy.
         */
        public static RemoteNetwork asInterface(IBinder binder) {
            IInterface iInterface;
            if(binder == null) {
                iInterface = null;
            }
            else {
                iInterface = binder.queryLocalInterface("anetwork.channel.aidl.RemoteNetwork");
                if(iInterface != null && iInterface instanceof RemoteNetwork) {
                    return (RemoteNetwork)iInterface;
                }

                iInterface = new RemoteNetworkProxy(binder);
            }

            return ((RemoteNetwork)iInterface);
        }

        @Override
        public IBinder asBinder() {
            return ((IBinder)this);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // request and resultBinder start null and are shared by all cases. A 0 marker leaves
            // request null, and a null future or connection leaves resultBinder null, which is
            // then written as a null binder.
            boolean handled = true;
            ParcelableFuture future;
            Connection connection;
            NetworkResponse response;
            ParcelableRequest request = null;
            IBinder resultBinder = null;
            switch(code) {
                // IBinder.INTERFACE_TRANSACTION
                case 1598968902: {
                    reply.writeString("anetwork.channel.aidl.RemoteNetwork");
                    return handled;
                }
                case 1: {
                    data.enforceInterface("anetwork.channel.aidl.RemoteNetwork");
                    // On a 0 marker the still-null request is used, so syncSend receives null.
                    ParcelableRequest syncRequest = data.readInt() != 0 ? (ParcelableRequest)ParcelableRequest.CREATOR.createFromParcel(data) : request;
                    response = this.syncSend(syncRequest);
                    reply.writeNoException();
                    if(response != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the response
                        // as a return value; the proxy reads the same marker and then rebuilds it
                        // with NetworkResponse.CREATOR.
                        response.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    return handled;
                }
                case 2: {
                    data.enforceInterface("anetwork.channel.aidl.RemoteNetwork");
                    ParcelableRequest asyncRequest = data.readInt() != 0 ? (ParcelableRequest)ParcelableRequest.CREATOR.createFromParcel(data) : request;
                    // The listener binder follows the request in the Parcel, so it is read only
                    // after the request, matching the proxy's write order.
                    future = this.asyncSend(asyncRequest, ParcelableNetworkListener.ParcelableNetworkListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    if(future != null) {
                        resultBinder = future.asBinder();
                    }

                    // Only the future's binder is returned; the proxy rebuilds an interface from
                    // it with ParcelableFutureStub.asInterface.
                    reply.writeStrongBinder(resultBinder);
                    return handled;
                }
                case 3: {
                    data.enforceInterface("anetwork.channel.aidl.RemoteNetwork");
                    // Unlike the first two cases, this one assigns the shared request variable
                    // directly, and it stays null when the marker is 0.
                    if(data.readInt() != 0) {
                        request = (ParcelableRequest)ParcelableRequest.CREATOR.createFromParcel(data);
                    }

                    connection = this.sendForFuture(request);
                    reply.writeNoException();
                    if(connection != null) {
                        resultBinder = connection.asBinder();
                    }

                    reply.writeStrongBinder(resultBinder);
                    return handled;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Caller side. Each method obtains two Parcels, writes the token and arguments, blocks in
         * transact with flags 0, and calls readException to rethrow any remote failure. It then
         * reads the result and recycles both Parcels in finally.
         */
        public static class RemoteNetworkProxy implements RemoteNetwork {
            public IBinder remote;

            public RemoteNetworkProxy(IBinder remote) {
                super();
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public ParcelableFuture asyncSend(ParcelableRequest request, ParcelableNetworkListener listener) throws RemoteException {
                IBinder listenerBinder;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("anetwork.channel.aidl.RemoteNetwork");
                    if(request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }

                    if(listener != null) {
                        listenerBinder = listener.asBinder();
                    }
                    else {
                        listenerBinder = null;
                    }

                    data.writeStrongBinder(listenerBinder);
                    this.remote.transact(RemoteNetworkStub.TRANSACTION_asyncSend, data, reply, 0);
                    reply.readException();
                    // The reply holds only a binder, which asInterface turns into a local or
                    // proxied ParcelableFuture.
                    return ParcelableFuture.ParcelableFutureStub.asInterface(reply.readStrongBinder());
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Connection sendForFuture(ParcelableRequest request) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("anetwork.channel.aidl.RemoteNetwork");
                    if(request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }

                    this.remote.transact(RemoteNetworkStub.TRANSACTION_sendForFuture, data, reply, 0);
                    reply.readException();
                    return Connection.ConnectionStub.asInterface(reply.readStrongBinder());
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public NetworkResponse syncSend(ParcelableRequest request) throws RemoteException {
                NetworkResponse response;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("anetwork.channel.aidl.RemoteNetwork");
                    if(request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }

                    this.remote.transact(RemoteNetworkStub.TRANSACTION_syncSend, data, reply, 0);
                    reply.readException();
                    // A 0 marker means the service returned null and no response bytes follow.
                    if(reply.readInt() != 0) {
                        response = (NetworkResponse)NetworkResponse.CREATOR.createFromParcel(reply);
                    }
                    else {
                        response = null;
                    }

                    return response;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

}
