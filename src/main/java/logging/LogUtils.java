/*
 * Static logging facade tagged NewbieGuide. Every public logging method has an empty body, so
 * calls produce no output and their arguments are ignored.
 */
package logging;

import android.text.TextUtils;

import java.util.Locale;

/**
 * log工具类
 */
public class LogUtils {
    private static final int DEFAULT_LEVEL = 8;
    private static final String TAG = "NewbieGuide";
    public static final int LOG_LEVEL = DEFAULT_LEVEL;


    public static void error(String log, Throwable throwable) {

    }

    public static void debug(String log) {

    }

    public static void warn(String log) {

    }

    public static void verbose(String log) {

    }

    public static void info(String log) {

    }

    public static void wtf(String log) {

    }

    public static void debugWithThrowable(String log, Throwable throwable) {

    }

    public static void warnWithThrowable(String log, Throwable t) {

    }

    //get the caller's simple class name, method name and line
    private static String getCallerInfo() {
        // Index 4 is a fixed depth, so which frame it names depends on how many calls sit between
        // the log site and here.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        String callerClazzName  = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        String methodName = caller.getMethodName();
        int line = caller.getLineNumber();
        String fileNameAndLine = String.format(Locale.CHINA, "%s.%s(L:%d)", callerClazzName, methodName, line);
        // For com.a.Foo this gives "Foo.bar(L:42)", prefixed with "NewbieGuide:" because TAG is a
        // non-empty constant.
        return !TextUtils.isEmpty(TAG) ? TAG + ":" + fileNameAndLine : fileNameAndLine;
    }
}
