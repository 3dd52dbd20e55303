/*
 * Static logging facade over IMLog: each level method rewrites the tag and forwards the call to
 * the IMLog method of the same level.
 */
package com.quanetia.xindao.imconnect.utils;

import com.tencent.imsdk.common.IMLog;

/*
IMLog 的拓展
* 自动为 tag 加上 IMKit- 前缀，
* 使用时可以免去每次都要写 IMKit 前缀的麻烦
*/
public class IMKitLog extends IMLog {

    private static final String PRE = "IMKit-";

    /**
     * Example: tag Login becomes IMKit-Login.
     */
    private static String mixTag(String tag) {
        return PRE + tag;
    }

    public static void i(String tag, String msg) {
        IMLog.i(mixTag(tag), msg);
    }

    public static void d(String tag, String msg) {
        IMLog.d(mixTag(tag), msg);
    }

    public static void v(String tag, String msg) {
        IMLog.v(mixTag(tag), msg);
    }

    public static void e(String tag, String msg) {
        IMLog.e(mixTag(tag), msg);
    }

    public static void w(String tag, String msg) {
        IMLog.w(mixTag(tag), msg);
    }

    /**
     * The throwable is cut down to its message and joined straight onto msg with no separator, so
     * only that text reaches the log; a null e throws.
     */
    public static void w(String tag, String msg, Throwable e) {
        IMLog.w(mixTag(tag), msg + e.getMessage());
    }
}
