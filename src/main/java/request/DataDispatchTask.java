/*
 * Delivers one received data chunk to the callback on the thread that Repeater.dispatch picks.
 * When the repeater's useBuffer flag is set, chunks are appended to a shared InputStreamImpl,
 * which is created and passed to the callback with the first chunk. Otherwise each chunk is
 * wrapped in its own DefaultProgressEvent and sent alone.
 */
package request;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.DefaultProgressEvent;

import net.sydalor.InputStreamImpl;

public class DataDispatchTask implements Runnable {
    public final Repeater repeater;
    public final int index;
    public final ByteArray data;
    public final int offset;
    public final anetwork.channel.aidl.f callback;

    public DataDispatchTask(Repeater repeater, int index, ByteArray data, int offset, anetwork.channel.aidl.f callback) {
        this.repeater = repeater;
        this.index = index;
        this.data = data;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Creating the buffer lazily without a lock relies on one repeater's tasks running one
        // after another: inline for sync requests, or on the single-thread executor chosen from
        // the tag hash.
        if (Repeater.isUseBuffer(repeater)) {
            try {
                if (Repeater.getResponseBuffer(repeater) == null) {
                    Repeater.setResponseBuffer(repeater, new InputStreamImpl());
                    Repeater.getResponseBuffer(repeater).initialize(Repeater.getRequestInfo(repeater), offset);
                    Repeater.getResponseBuffer(repeater).addBuffer(data);
                    // goto_ is called once, and the buffer already holds the first chunk at that
                    // point; later chunks only go through addBuffer.
                    callback.goto_(Repeater.getResponseBuffer(repeater));
                } else {
                    Repeater.getResponseBuffer(repeater).addBuffer(data);
                }
            } catch (Exception e) {
                // Any failure while filling the buffer closes it, and a RemoteException from close
                // itself is dropped.
                if (Repeater.getResponseBuffer(repeater) != null) {
                    try {
                        Repeater.getResponseBuffer(repeater).close();
                    } catch (RemoteException ex) {
                        // ignore
                    }
                }

            }
        } else {
            // index carries the statusCode argument that Repeater.onDataReceived passed in.
            DefaultProgressEvent progressEvent = new DefaultProgressEvent(index, this.data.getDataLength(), offset, this.data.getBuffer());
            try {
                callback.switch_(progressEvent);
            } catch (RemoteException e) {
                // ignore
            }
        }
    }

}
