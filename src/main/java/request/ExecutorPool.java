/*
 * Runs repeater tasks on two single-thread executors, so tasks submitted with the same index run
 * in the order they were submitted.
 */
package request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 请求结果调度
 */
public class ExecutorPool {
    public static final ExecutorService[] executors = new ExecutorService[2];

    /**
     * Shared with RepeaterThreadFactory, which numbers the pool threads from it.
     */
    public static AtomicInteger threadCounter = new AtomicInteger(0);

    static {
        for (int i = 0; i < executors.length; ++i){
            executors[i] = Executors.newSingleThreadExecutor(new RepeaterThreadFactory());
        }

    }

    public static void execute(int index, Runnable command){
        // Taking abs of the remainder keeps the slot at 0 or 1 for negative hash codes: index -7
        // gives -7 % 2 = -1, so it goes to executor 1.
        int exeIndex = Math.abs(index % executors.length);
        executors[exeIndex].submit(command);

    }

    public static AtomicInteger getThreadCounter() {
        return threadCounter;
    }
}
