/*
 * Allows Reporter.send to run at most once every 600 seconds of elapsed device time. The last run
 * time is kept in a static field shared by all callers in the process. TidProvider is initialized
 * before each attempt. Any exception is passed to ErrorLogger, and report() installs the callback
 * there.
 */
package throttle;

import android.content.Context;
import android.os.SystemClock;

import pay.sdk.ErrorLogger;
import report.Reporter;
import tid.TidProvider;

/**
 * 10分钟限流
 */
public class ThrottleHelper {

    // 最近一次操作时间（单位：秒）
    public static long lastTriggerTime = 0L;

    public interface Callback {
        void onResult(String data);
    }

    public static void report(Callback callback) {
        // The given callback becomes the ErrorLogger logger that receives the output.
        ErrorLogger.setLogger(callback);
    }

    /**
     * 尝试执行操作，判断是否在 10 分钟限流时间外
     * @return true 表示成功执行，false 表示被限流或异常
     */
    public static boolean tryTrigger(Context context) {
        try {
            TidProvider.getInstance().init(context);

            // elapsedRealtime counts from boot, including sleep, so changes to the wall clock do
            // not affect the window. Example: with lastTriggerTime at 1000, now = 1500 gives 500 <
            // 600 and is refused, while now = 1600 is sent.
            long now = SystemClock.elapsedRealtime() / 1000L; // 秒为单位
            if (lastTriggerTime != 0L && now - lastTriggerTime < 10 * 60) { // 限流：10分钟内不触发
                return false;
            }
            // The time is recorded before sending, so a send that throws still starts a new
            // 600-second window.
            lastTriggerTime = now;
            Reporter.send(context);
            return true;
        } catch (Exception e) {
            // Failures from init or send are logged and reported as false, never thrown to the
            // caller.
            ErrorLogger.logThrowable(e);
            return false;
        }
    }
}
