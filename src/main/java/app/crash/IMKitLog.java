package app.crash;

import com.tencent.imsdk.common.IMLog;

/**
 * Prefixes every tag with "IMKit-", so a tag of "Chat" is logged as "IMKit-Chat".
 */
public class IMKitLog extends IMLog {

    private static final String PREFIX = "IMKit-";

    public static void d(String ta_string_ref, String logText) {
        IMLog.d(prefixTag(ta_string_ref), logText);
    }

    public static void e(String ta_string_ref, String logText) {
        IMLog.e(prefixTag(ta_string_ref), logText);
    }

    public static void i(String ta_string_ref, String logText) {
        IMLog.i(prefixTag(ta_string_ref), logText);
    }

    public static void warnWithException(String ta_string_ref, String logText, Throwable e) {
        // The message is joined to the text with no separator; e must not be null.
        IMLog.w(prefixTag(ta_string_ref), logText + e.getMessage());
    }

    private static String prefixTag(String ta_string_ref) {
        return PREFIX + ta_string_ref;
    }

    public static void v(String ta_string_ref, String logText) {
        IMLog.v(prefixTag(ta_string_ref), logText);
    }

    public static void w(String ta_string_ref, String logText) {
        IMLog.w(prefixTag(ta_string_ref), logText);
    }
}
