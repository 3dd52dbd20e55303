/*
 * Holds the cancellation state for one request that the runners and the timeout task share: the
 * config, the listener, the timeout flag, the pending call and the scheduled future.
 */
package net.rallalin;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import callback.FinishListener;
import request.RequestConfig;

public class TaskCanceller {
    public final RequestConfig context;
    public final String tag;
    public FinishListener listener;
    public volatile AtomicBoolean timedOut = new AtomicBoolean();
    public volatile ComposeNodeFactory pendingCall = null;
    public volatile Future future = null;

    public TaskCanceller(RequestConfig config, FinishListener listener){
        context = config;
        tag = config.tag;
        this.listener = listener;
    }

    public void cancelCall(){
        if (pendingCall != null){
            pendingCall.cancel();
            // Clearing the reference after cancelling makes a second cancelCall a no-op.
            pendingCall = null;
        }
    }

    public void cancelFuture(){
        // The volatile field is read once into a local, so the null check and the cancel act on
        // the same Future even if another thread replaces it.
        Future future = this.future;
        if(future != null){
            future.cancel(true);
            this.future = null;
        }
    }
}
