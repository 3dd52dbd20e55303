/*
 * Creates a ComposeNodeFactory inner instance of the owning RequestTask, with 0 as its first
 * argument, and starts it with the canceller's context and listener.
 */
package net.rallalin;

public class ConnectRunner implements Runnable{
    public final RequestTask owner;

    public ConnectRunner(RequestTask owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.new ComposeNodeFactory(0, owner.canceller.context.getContext(), owner.canceller.listener)
                .start(owner.canceller.context.getContext(), owner.canceller.listener);
    }
}
