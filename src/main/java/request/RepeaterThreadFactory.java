/*
 * Names each pool thread RepeaterThread:N from the counter in ExecutorPool, so the two executors'
 * threads become RepeaterThread:0 and RepeaterThread:1.
 */
package request;

import java.util.concurrent.ThreadFactory;

public class RepeaterThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        String threadName = String.format("RepeaterThread:%d", ExecutorPool.getThreadCounter().getAndIncrement());
        return new Thread(r, threadName);
    }
}
