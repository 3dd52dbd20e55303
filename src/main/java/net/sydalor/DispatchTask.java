/*
 * Runnable that a Handler runs on its own thread to deliver one stored callback, carrying the
 * wrapper, a one-byte callback flag and its payload into NetworkListenerWrapper.dispatchFromTask.
 */
package net.sydalor;

public class DispatchTask implements Runnable {
        public final NetworkListenerWrapper wrapper;


    public final byte callbackType;
        public final Object payload;

        public DispatchTask(NetworkListenerWrapper wrapper, byte type, Object obj) {
            this.wrapper = wrapper;
            this.callbackType = type;
            this.payload = obj;
        }

        @Override
        public void run() {
            NetworkListenerWrapper.dispatchFromTask(wrapper,callbackType,payload);
        }
    }
