/*
 * Blocking response holder that network callbacks fill and that the getter side of its base type
 * reads. onHeader sets status code, message and headers and opens finishLatch. onError hands over
 * the body stream and opens streamLatch. onResponse sets the final code, message and header info,
 * ends the stream and opens both latches. Getters wait on the matching latch, so a caller may
 * block until callbacks arrive from another thread.
 */
package net.sydalor;

import android.os.RemoteException;

import anet.channel.util.ErrorConstant;

import app.network.ResultTypes;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import request.RequestConfig;
import stats.ResponseHeaders;

public class FutureResponse extends anetwork.channel.aidl.a_2.a_3 implements app.network.Callbacks.ResponseCallback, app.network.Callbacks.ErrorCallback, app.network.Callbacks.HeaderCallback {


    /**
     * Each latch opens once; a countDown on a zero count changes nothing, so callbacks that open
     * the same latch twice have no further effect.
     */
    public CountDownLatch finishLatch = new CountDownLatch(1);
    public CountDownLatch streamLatch = new CountDownLatch(1);


    public anetwork.channel.aidl.d future;

    public int statusCode;
    public String statusMessage;
    public Map<String, List<String>> headers;
    public ResponseHeaders header;
    public InputStreamImpl stream;
    public RequestConfig config;

    public FutureResponse(RequestConfig config) {
        this.config=config;
    }




    /**
     * Builds an already finished response that carries only a status code. Both latches open at
     * once, so awaitLatch returns before it ever reads config, which stays null here.
     */
    public FutureResponse(int code){

        this.statusCode =code;
        this.statusMessage= ErrorConstant.getErrMsg(statusCode);
        finishLatch.countDown();
        streamLatch.countDown();
    }




    public final RemoteException newException(String message) {

        return new RemoteException(message);

    }



    @Override
    public void cancel() throws RemoteException {

        if (future!=null) {
            future.cancel(true);
        }

    }

    @Override
    public void onError(anetwork.channel.aidl.e_2 parcelableInputStream, Object object) {
        stream=(InputStreamImpl) parcelableInputStream;
        streamLatch.countDown();
    }

    @Override
    public Map<String, List<String>> for_() throws RemoteException {
        awaitLatch(finishLatch);
        return this.headers;
    }

    @Override
    public int getStatusCode() throws RemoteException {
        awaitLatch(finishLatch);
        return this.statusCode;
    }

    public void setFuture(anetwork.channel.aidl.d future) {
        this.future = future;
    }

    /**
     * Does not wait: header is set only by onResponse, so this returns null until then.
     */
    @Override
    public ResponseHeaders no() {

        return this.header;

    }

    @Override
    public String on() throws RemoteException {

        awaitLatch(finishLatch);
        return this.statusMessage;

    }

    @Override
    public anetwork.channel.aidl.e_2 package_() throws RemoteException {
        awaitLatch(streamLatch);
        return this.stream;
    }

    @Override
    public void onResponse(ResultTypes.ResultInfo resultInfo, Object context) {
        // The final result code replaces any code that onHeader stored.
        statusCode =resultInfo.getResultCode();
        statusMessage=resultInfo.getMessage()!=null?resultInfo.getMessage():ErrorConstant.getErrMsg(statusCode);
        header=resultInfo.getHeaderInfo();
        // Ending the stream lets a reader blocked on it get -1 instead of waiting out its read
        // timeout.
        if (stream!=null) {
            stream.markEndOfStream();
        }
        streamLatch.countDown();
        finishLatch.countDown();
    }

    /**
     * Returns at once if the latch is open. Otherwise it waits the configured wait timeout plus
     * 1000 ms, so 5000 becomes 6000 ms; on expiry it cancels the future, if one is set, before
     * throwing.
     */
    public final void awaitLatch(CountDownLatch latch) throws RemoteException {
        if (latch.getCount() == 0) {
            return;
        }
        try {
            if (latch.await(config.getWaitTimeout() + 1000, TimeUnit.MILLISECONDS)) {
              return;
            } else {
                if (this.future != null) {
                    this.future.cancel(true);
                }
                throw this.newException("wait time out");
            }
        } catch (InterruptedException e) {
            throw this.newException("thread interrupt");
        }
    }


    @Override
    public boolean onHeader(int i, Map<String, List<String>> map, Object o) {

        statusCode =i;
        statusMessage= ErrorConstant.getErrMsg(statusCode);
        headers=map;
        // Opening finishLatch here lets the status and header getters return before the body has
        // finished.
        finishLatch.countDown();

        return false;
    }

}
