/*
 * A logging facade that puts "IMKit-" in front of every tag and forwards to IMLog at the matching
 * level; for example, the tag "Chat" is logged as "IMKit-Chat".
 */
package app.crash;

import com.tencent.imsdk.common.IMLog;

public class IMKitLog extends IMLog {

    private static final String PREFIX = "IMKit-";

    public static void d(String tag, String logText) {
        IMLog.d(prefixTag(tag), logText);
    }

    public static void e(String tag, String logText) {
        IMLog.e(prefixTag(tag), logText);
    }

    public static void i(String tag, String logText) {
        IMLog.i(prefixTag(tag), logText);
    }

    public static void warnWithException(String tag, String logText, Throwable e) {
        // The exception message is appended with no separator, and a null message adds the text
        // null.
        IMLog.w(prefixTag(tag), logText + e.getMessage());
    }

    private static String prefixTag(String tag) {
        return PREFIX + tag;
    }

    public static void v(String tag, String logText) {
        IMLog.v(prefixTag(tag), logText);
    }

    public static void w(String tag, String logText) {
        IMLog.w(prefixTag(tag), logText);
    }
}
