/*
 * Adapts a Listener to the remote listener calls of its base type. The constructor records in
 * flags which callback interfaces the listener implements, and each incoming event is forwarded
 * only when its bit is set. postCallback runs the callback on the calling thread when there is no
 * Handler, and otherwise posts a DispatchTask that runs it on the Handler's thread. After the
 * finish event, the listener, context and handler are dropped.
 */
package net.sydalor;

import android.os.Handler;
import android.os.RemoteException;

import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.ParcelableHeader;

import app.network.Callbacks;
import app.network.Listener;

/**
 * Wrapper of a Listener.
 * This class is mainly responsible for dispatching callback to the right thread.
 */
public class NetworkListenerWrapper extends anetwork.channel.aidl.f.a_2 {
    public Listener listener;
    /**
     * Bits: 0x1 ResponseCallback, 0x2 DataCallback, 0x4 HeaderCallback, 0x8 ErrorCallback. The
     * same values serve as the flag passed to postCallback. A listener with several interfaces
     * gets several bits, so response plus header gives 0x5.
     */
    public byte flags = 0;
    public Handler handler;
    public Object userContext;
    public static final String TAG = "anet.ParcelableNetworkListenerWrapper";

    public NetworkListenerWrapper(Listener listener, Handler handler, Object userContext) {
        this.listener = listener;
        if (listener != null) {
            if (app.network.Callbacks.ResponseCallback.class.isAssignableFrom(listener.getClass())) {
                flags |= 0x1;
            }
            if (app.network.Callbacks.DataCallback.class.isAssignableFrom(listener.getClass())) {
                flags |= 0x2;
            }
            if (app.network.Callbacks.HeaderCallback.class.isAssignableFrom(listener.getClass())) {
                flags |= 0x4;
            }
            if (Callbacks.ErrorCallback.class.isAssignableFrom(listener.getClass())) {
                flags |= 0x8;
            }
        }
        this.handler = handler;
        this.userContext = userContext;
    }

    /**
     * Returns the bits computed in the constructor, which are 0 for a null listener.
     */
    @Override
    public byte catch_() throws RemoteException {
        return flags;

    }

    @Override
    public void switch_(DefaultProgressEvent defaultProgressEvent) throws RemoteException {
        if ((flags & 0x2) != 0) {

            postCallback((byte) 0x2, defaultProgressEvent);

        }
    }

    @Override
    public void this_(DefaultFinishEvent defaultFinishEvent) throws RemoteException {
        if ((flags & 0x1) != 0) {

            postCallback((byte) 0x1, defaultFinishEvent);

        }

        // Releases the listener, context and handler; a finish event posted to the handler
        // releases them after it has been dispatched.
        if (handler == null || (flags & 0x1) == 0) {
            listener = null;
            userContext = null;
            handler = null;
        }
    }

    @Override
    public boolean throw_(int responseCode, ParcelableHeader header) throws RemoteException {
        if ((flags & 0x4) != 0) {
            postCallback((byte) 0x4, header);
        }
        return false;
    }

    @Override
    public void goto_(anetwork.channel.aidl.e_2 parcelableInputStream) throws RemoteException {
        if ((flags & 0x8) != 0) {
            postCallback((byte) 0x8, parcelableInputStream);
        }
    }

    /**
     * Flag and object pass through unchanged. Only with a null handler is the listener called
     * before this method returns.
     */
    public final void postCallback(final byte flag, final Object object) {
        if (handler == null) {
            this.dispatchCallback(flag, object);
        } else {

            handler.post(new DispatchTask(this,flag,object));

        }
    }


    public final void dispatchCallback(byte flag, Object arg0) {
        // Any exception from the listener, including a failed cast or a listener already cleared
        // after finish, is caught and logged. It is never passed on to the caller or to the
        // Handler thread.
        try {
            if (flag == 0x4) {// header
                ParcelableHeader headerInfo = (ParcelableHeader) arg0;
                ((app.network.Callbacks.HeaderCallback) listener).onHeader(headerInfo.for_(), headerInfo.no(),
                        userContext);
                if (ALog.isPrintLog(1)) ALog.d(TAG, "[onResponseCode]" + headerInfo, null);

            } else if (flag == 0x2) {// data
                DefaultProgressEvent progressEvent = (DefaultProgressEvent) arg0;
                if (progressEvent != null) {
                    // The event receives userContext before the listener sees it.
                    progressEvent.goto_(userContext);
                }
                ((app.network.Callbacks.DataCallback) listener).onData(progressEvent, userContext);
                if (ALog.isPrintLog(1))
                    ALog.d(TAG, "[onDataReceived]" + progressEvent, null);

            } else if (flag == 0x1) {// finished
                DefaultFinishEvent finishEvent = (DefaultFinishEvent) arg0;

                if (finishEvent != null) {
                    finishEvent.goto_(userContext);
                }
                ((Callbacks.ResponseCallback) listener).onResponse(finishEvent, userContext);
                // With handler cleared, any later postCallback runs on the calling thread.
                listener = null;
                userContext = null;
                handler = null;
                if (ALog.isPrintLog(1))
                    ALog.d(TAG, "[onFinished]" + finishEvent, null);

            } else if (flag == 0x8) {// input stream
                anetwork.channel.aidl.e_2 inputStream = (anetwork.channel.aidl.e_2) arg0;
                ((app.network.Callbacks.ErrorCallback) listener).onError(inputStream, userContext);
                if (ALog.isPrintLog(1))
                    ALog.d(TAG, "[onInputStreamReceived]", null);

            }
        } catch (Exception e) {
            ALog.e(TAG, "dispatchCallback error",null, e);
        }


    }

    /**
     * Static entry point that DispatchTask.run calls on the Handler's thread.
     */
    public static void dispatchFromTask(NetworkListenerWrapper networkListenerWrapper,byte type,Object object){
        networkListenerWrapper.dispatchCallback(type,object);

    }


    public Listener getListener() {
        return listener;
    }
}
