/*
 * Formats diagnostic text and forwards it to one pluggable callback set through setLogger. With no
 * callback installed, every log call does nothing. The level-specific methods build
 * "[tag][message]" via formatMessage and pass it to logMessage, which adds a fixed prefix and a
 * timestamp. Throwables are rendered as their full stack-trace text. Exceptions thrown by the
 * formatting or by the callback are swallowed so that logging never disturbs the caller.
 */
package pay.sdk;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import throttle.ThrottleHelper;

public class ErrorLogger {

    public static final String TAG = "alipaysdk";

    /**
     * Static and shared by all callers; null disables output.
     */
    public static ThrottleHelper.Callback logger;

    public static String formatMessage(String tag, String mess) {
        // Nulls become empty strings, so formatMessage(null, "x") gives "[][x]".
        if (tag == null) {
            tag = "";
        }

        if (mess == null) {
            mess = "";
        }

        return String.format("[%s][%s]", tag, mess);
    }

    public static void logMessage(String message) {
        try {
            if (logger != null) {
                // hh is the 12-hour clock with no AM/PM marker, so 15:04 prints as 03:04. A new
                // formatter is built on each call rather than sharing one SimpleDateFormat across
                // threads.
                String timestamp = (new SimpleDateFormat("hh:mm:ss.SSS", Locale.getDefault())).format(new Date());
                logger.onResult(String.format("[AlipaySDK] %s %s", timestamp, message));
            }
        } catch (Throwable t) {
            // ignore all the exceptions
        }
    }

    public static void setLogger(ThrottleHelper.Callback logger) {
        ErrorLogger.logger = logger;
    }

    /**
     * The debug, info, verbose and warn variants are identical, and none of them records the level
     * in the output.
     */
    public static void logDebug(String tag, String message) {
        logMessage(formatMessage(tag, message));
    }

    public static void logInfo(String tag, String message) {
        logMessage(formatMessage(tag, message));
    }

    public static void logVerbose(String tag, String message) {
        logMessage(formatMessage(tag, message));
    }

    public static void logWarn(String tag, String message) {
        logMessage(formatMessage(tag, message));
    }

    public static void logWithThrowable(String tag, String message, Throwable throwable) {
        // Appends the full stack trace after a space. Unlike in logThrowable, throwable must be
        // non-null here.
        logMessage(formatMessage(tag, message) + " " + stackTraceToString(throwable));
    }

    public static void logThrowable(Throwable throwable) {
        // A null throwable is ignored.
        if (throwable != null) {
            try {
                logMessage(stackTraceToString(throwable));
            } catch (Throwable t) {
                // ignore
            }
        }
    }

    public static String stackTraceToString(Throwable throwable) {
        StringWriter sw = new StringWriter();
        // printStackTrace writes causes and suppressed exceptions as well, one frame per line.
        throwable.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
