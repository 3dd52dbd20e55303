/*
 * When the timeout fires, records error -202 in the request statistic, cancels the pending call
 * and reports -202 to the listener.
 */
package net.rallalin;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.DefaultFinishEvent;

public class TimeoutTask implements Runnable{
    public final RequestTask owner;

    public TimeoutTask(RequestTask owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        // The compareAndSet lets the timeout path run at most once, even if run is invoked
        // repeatedly.
        if(owner.canceller.timedOut.compareAndSet(false, true)) {
            RequestStatistic rs = owner.canceller.context.statistic;
            // A separate isDone check keeps statistics untouched if the request already finished
            // by another path, while the cancel and the finish event still happen.
            if (rs.isDone.compareAndSet(false, true)) {
                rs.statusCode = -202;
                rs.msg = ErrorConstant.getErrMsg(-202);
                rs.rspEnd = System.currentTimeMillis();
                ALog.e("anet.UnifiedRequestTask", "task time out", owner.canceller.tag, "rs", rs);
                AppMonitor.getInstance().commitStat(new ExceptionStatistic(-202, null, rs, null));
            }
            //cancel the request
            owner.canceller.cancelCall();
            owner.canceller.listener.onFinish(new DefaultFinishEvent(-202, null, owner.canceller.context.getContext()));
        }
    }
}
