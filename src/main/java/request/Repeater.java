/*
 * Receives network events and forwards them to the callback as tasks: the response code, the data
 * chunks, then finish. dispatch runs each task inline for sync requests. Otherwise it sends the
 * task to an ExecutorPool executor picked from the tag's hash, so one repeater's tasks keep their
 * order. After onFinish the callback field is cleared and later events are dropped. The static
 * accessors serve DataDispatchTask, which reads and sets the shared response buffer.
 */
package request;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;
import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;

import listener.ResponseListener;

import net.sydalor.InputStreamImpl;

import java.util.List;
import java.util.Map;

public class Repeater implements ResponseListener {
    public anetwork.channel.aidl.f callback; // will be set to null after event#onFinish invoked
    public RequestConfig requestInfo;
    public String tag;
    public InputStreamImpl responseBuffer = null;
    public boolean useBuffer = false;

    public Repeater(anetwork.channel.aidl.f callback, RequestConfig requestInfo) {
        this.callback = callback;
        this.requestInfo = requestInfo;
        // A RemoteException from catch_ leaves useBuffer false, so data is then sent as progress
        // events.
        if (callback != null) {
            try {
                // 状态含标志位 8 时，数据经缓冲转发
                if ((callback.catch_() & 8) != 0) {
                    useBuffer = true;
                }
            } catch (RemoteException e) {
                // ignore
            }
        }
    }

    public static boolean isUseBuffer(Repeater repeater) {
        return repeater.useBuffer;
    }

    public static InputStreamImpl getResponseBuffer(Repeater repeater) {
        return repeater.responseBuffer;
    }

    public static InputStreamImpl setResponseBuffer(Repeater repeater, InputStreamImpl responseBuffer) {
        repeater.responseBuffer = responseBuffer;
        return responseBuffer;
    }

    public static RequestConfig getRequestInfo(Repeater repeater) {
        return repeater.requestInfo;
    }

    public static String getTag(Repeater repeater) {
        return repeater.tag;
    }

    @Override
    public void onDataReceived(int statusCode, int lastDataOffset, ByteArray data) {
        // Reading the field once into a local means the null check and the task both use the same
        // reference, even if onFinish clears the field in between.
        anetwork.channel.aidl.f callback = null;
        if (this.callback != null) {
            callback = this.callback;
        }
        if (callback != null) {
            dispatch(new DataDispatchTask(this, statusCode, data, lastDataOffset, callback));
        }
    }

    @Override
    public void onFinish(DefaultFinishEvent finishEvent) {
        if (ALog.isPrintLog(2)) {
            ALog.i("anet.Repeater", "[onFinish] ", tag);
        }

        if (callback != null) {
            FinishDispatchTask dispatchTask = new FinishDispatchTask(this, finishEvent, callback);
            if (finishEvent.c != null) {
                finishEvent.c.rspCbDispatch = System.currentTimeMillis();
            }
            dispatch(dispatchTask);
        }

        callback = null;
    }

    @Override
    public void onResponseCode(int statusCode, Map<String, List<String>> headers) {
        if (ALog.isPrintLog(2)) {
            ALog.i("anet.Repeater", "[onResponseCode]", tag);
        }
        if (callback != null) {
            dispatch(new ResponseCodeTask(this, callback, statusCode, headers));
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public final void dispatch(Runnable r) {
        // 同步请求应该在请求线程执行
        if (requestInfo.isSyncRequest()) {
            r.run();
            return;
        }
        // A changed tag can move later tasks to the other executor, so the tag should be set
        // before the first event to keep one request's tasks in order. With no tag, the repeater's
        // own hash code is used.
        int index = tag != null ? tag.hashCode() : this.hashCode();
        ExecutorPool.execute(index, r);
    }

}
