/*
 * Gates every log call on a shared enabled switch and a fixed minimum level, then passes the
 * message to Timber. The tag is either supplied by the caller or built from the calling class and
 * method. Logging is on when setForceEnabled(true) has been called or
 * AppConfig.instance.isApkDebug() returns true; otherwise each method returns without doing
 * anything. Caller tags are read from a fixed depth in the current thread's stack trace, so that
 * depth depends on each public method calling callerTag directly.
 */
package com.quanetia.cookielib;

import timber.log.Timber;

/**
 * 日志输出
 *
 */
public class LogUtils {

    /**
     * Levels are compared by enum ordinal, so with VERBOSE, the lowest, every level check passes
     * and only isEnabled decides.
     */
    private static final LogUtils.LogLevel MIN_LEVEL = LogUtils.LogLevel.VERBOSE;

    /**
     * Static and unsynchronized; once set it holds for the whole process until set again.
     */
    private static boolean forceEnabled;

    private static boolean isEnabled() {
        return forceEnabled || AppConfig.instance.isApkDebug();

    }

    public enum LogLevel {
        VERBOSE,

        DEBUG,

        INFO,

        WARN,

        ERROR,

        ASSERT
    }

    /**
     * Index 5 skips the runtime's own getStackTrace frames, then callerElement, callerTag and the
     * public logging method, and lands on the code that called that method; calling callerTag
     * through one more helper would tag the wrong frame.
     */
    private static StackTraceElement callerElement() {
        final int callerIndex = 5;

        return Thread.currentThread().getStackTrace()[callerIndex];
    }

    public static void setForceEnabled(boolean forceEnabled) {

        LogUtils.forceEnabled = forceEnabled;
    }

    /**
     * Prints through printStackTrace to standard error rather than through Timber, so no tag or
     * level applies.
     */
    public static void logException(Throwable e) {
        if (isEnabled()) {
            e.printStackTrace();
        }
    }

    public static void debugCallerNative(String message) {
        if (isEnabled() && LogUtils.LogLevel.DEBUG.ordinal() >= MIN_LEVEL.ordinal())
            Timber.tag(callerTag()).d(message);
    }
    public static void debugWithException(final String tag, final String message, final
    Throwable throwable) {
        if (isEnabled() && LogUtils.LogLevel.DEBUG.ordinal() >= MIN_LEVEL.ordinal()) {
            Timber.tag(tag).d(throwable, message);
        }
    }

    /**
     * Logs an empty message, so only the class:method tag carries information.
     */
    public static void infoCaller() {
        infoTagged(callerTag(), "");

    }

    public static void debugTagged(final String tag, final String message) {

        if (isEnabled() && LogUtils.LogLevel.DEBUG.ordinal() >= MIN_LEVEL.ordinal()) {
            Timber.tag(tag).d(message);
        }
    }
    public static void errorTagged(final String tag, final String message) {
        if (isEnabled() && LogUtils.LogLevel.ERROR.ordinal() >= MIN_LEVEL.ordinal()) {
            Timber.tag(tag).e(message);

        }
    }

    public static void infoCallerMessage(final String message) {
        infoTagged(callerTag(), message);
    }


    public static void errorCaller(final String message) {
        if (isEnabled() && LogUtils.LogLevel.ERROR.ordinal() >= MIN_LEVEL.ordinal()) {
            Timber.tag(callerTag()).e(message);

        }
    }

    public static void errorWithException(final String tag, final String message, final
    Throwable throwable) {
        if (isEnabled() && LogUtils.LogLevel.ERROR.ordinal() >= MIN_LEVEL.ordinal()) {
            Timber.tag(tag).e(throwable, message);
        }
    }

    /** log在Debug级别 */
    public static void debugTaggedRaw(final String tag, final String message) {

        if (isEnabled() && LogUtils.LogLevel.DEBUG.ordinal() >= MIN_LEVEL.ordinal()) {
            Timber.tag(tag).d(message);
        }
    }

    public static void debugCaller(final String message) {

        if (isEnabled() && LogUtils.LogLevel.DEBUG.ordinal() >= MIN_LEVEL.ordinal()) {
            Timber.tag(callerTag()).d(message);

        }
    }


    public static void warnCaller(final String message) {

        if (isEnabled() && LogUtils.LogLevel.WARN.ordinal() >= MIN_LEVEL.ordinal()) {
            Timber.tag(callerTag()).w(message);
        }
    }

    public static void infoTagged(final String tag, final String message) {

        if (isEnabled() && LogUtils.LogLevel.INFO.ordinal() >= MIN_LEVEL.ordinal()) {
            Timber.tag(tag).i(message);
        }
    }

    public static void warnTagged(final String tag, final String message) {

        if (isEnabled() && LogUtils.LogLevel.WARN.ordinal() >= MIN_LEVEL.ordinal()) {
            Timber.tag(tag).w(message);
        }
    }


    /**
     * Called from Foo.onCreate through a public logging method, this gives a tag such as
     * "com.example.Foo:onCreate".
     */
    private static String callerTag() {
        final StackTraceElement caller = callerElement();
        return caller.getClassName() + ':' + caller.getMethodName();
    }
}
