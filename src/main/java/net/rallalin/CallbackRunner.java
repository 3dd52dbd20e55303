/*
 * Runs the pending call held by the owner's TaskCanceller when executed as a Runnable.
 */
package net.rallalin;

public class CallbackRunner implements Runnable{
    public final RequestTask owner;

    public CallbackRunner(RequestTask owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.canceller.pendingCall.run();
    }
}
