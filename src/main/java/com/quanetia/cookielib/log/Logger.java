/*
 * Formats log calls into a tag, a message and a caller-location header, then sends them either to
 * a printer chosen by level or to a file writer. Level methods go through logWithLevel and
 * logAtLevel to buildLogHeader. File methods go through writeToFile to buildLogHeader.
 * buildLogHeader reads the current thread's stack to find the calling file, line and method.
 * Arguments become text through formatParams and toLogString, which expand a Throwable into its
 * stack trace and list several arguments one per line.
 */
package com.quanetia.cookielib.log;

import android.text.TextUtils;

import com.quanetia.cookielib.LogUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Log类，调用方法传入一个Object，它会从内部转成一个String，因此<b>避免通过toString()自己将参数转成字符串</b>。
 *
 * <P>
 *   对于特殊参数进行特殊处理，比如throwable，会转成完整的堆栈信息，而不只是java.lang.XXX.XXXError。
 * </P>
 *
 * <P>
 *   写入到文件中的方法最终都通过{@link #writeToFile(String, File, String, Object, boolean)}完成。
 * </P>
 */
public class Logger extends BaseLogger {
    /**
     * 打印指定tag的Error出来
     *
     * @param tag tag
     * @param t   error
     */
    public static void errorWithTag(String tag, Throwable t) {
        // Level 5 is the level every error method here uses; the Throwable is later turned into
        // its full stack trace by toLogString, not just its class name.
        logWithLevel(5, tag, t);
    }

    /**
     * 把一段日志链接好写入到指定的log文件中
     * @param tag   日志tag，如果为null，会使用调用处的文件名
     * @param file 日志文件
     * @param separate 各log项之间的分割字符串
     * @param log  可以是任何对象，从内部转为字符串
     */
    private static void writeToFile(String tag, File file, String separate, Object log,
            boolean append) {
        // A null target fails at once with IllegalArgumentException, before the stack is read or
        // anything is written.
        if (file == null) {
            throw new IllegalArgumentException("file log target directory can not be null");
        }

        // Offset 0 fits this path: the public file method and writeToFile are one wrapper frame
        // fewer than the level methods' path, which passes 1, so both reach the same depth
        // relative to the caller.
        String[] results = buildLogHeader(tag, log, 0);

        LogWriter.writeFile(results[0], file, separate, results[2], results[1]);
    }

    /**
     * 构建日志头
     *
     * @param tag  日志tag
     * @param log  日志内容
     * @param with 对应的堆栈位置偏移，在第5个堆栈位置上加上该偏移即为调用者
     * @return 依次为tag、日志内容、日志头部
     */
    private static String[] buildLogHeader(String tag, Object log, int with) {
        // The frame at with + 5 is taken as the caller; each wrapper added between a public entry
        // point and this method pushes the real caller one frame deeper, so the offset must grow
        // with it or the header names the wrong location.
        final StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        int idx = with + 5;
        String fileName = stack[idx].getFileName();
        String methodName = stack[idx].getMethodName();
        int lineNumber = stack[idx].getLineNumber();
        String headerMsg = String.format("[ (%s:%d)#%s ] ", fileName, lineNumber, methodName);
        // A null tag falls back to the caller's file name, e.g. a call made from MainActivity.java
        // is tagged MainActivity.java.
        String tag2Out = tag == null ? fileName : tag;//简单的三元运算符
        // A null message becomes a fixed notice; a non-empty Object[] such as the WithTag varargs
        // is spread so each element is formatted, while anything else, an empty array included, is
        // formatted as one value, e.g. debugWithTag("t", 1, 2) gives Param[0] = 1 and Param[1] =
        // 2.
        String msg2Out = log == null ? "Log with null object"
                : log instanceof Object[] && ((Object[]) log).length > 0
                        ? formatParams((Object[]) log) : formatParams(log);
        return new String[]{tag2Out, msg2Out, headerMsg};
    }

    public static void verbose(Object msg) {
        logWithLevel(1, null, msg);
    }

    public static void verboseWithTag(String tag, Object... objects) {
        logWithLevel(1, tag, objects);
    }

    public static void verboseExecute() {
        logWithLevel(1, null, "execute");
    }

    public static void debug(Object msg) {
        logWithLevel(2, null, msg);
    }

    public static void debugWithTag(String tag, Object... objects) {
        logWithLevel(2, tag, objects);
    }

    public static void debugExecute() {
        logWithLevel(2, null, "execute");
    }

    public static void warn(Object msg) {
        logWithLevel(4, null, msg);
    }

    public static void warnWithTag(String tag, Object... msg) {
        logWithLevel(4, tag, msg);
    }

    public static void warnExecute() {
        logWithLevel(4, null, "execute");
    }

    public static void info(String tag, Object... msg) {
        logWithLevel(3, tag, msg);
    }

    public static void infoExecute() {
        logWithLevel(3, null, "execute");
    }

    public static void httpLog(EmptyConfig log) {
        logWithLevel(8, "http_log", log);
    }

    public static void httpLogWithTag(String tag, EmptyConfig log) {
        logWithLevel(8, tag, log);
    }

    public static void assertLog(String msg) {
        logWithLevel(7, null, msg);
    }

    public static void assertWithTag(String tag, String msg) {
        logWithLevel(7, tag, msg);
    }

    /**
     * 需优化 goes straight through as the stack offset; since this calls logAtLevel directly and
     * skips logWithLevel, 0 already points at its caller and larger values report frames further
     * up.
     */
    public static void debugIndexed(Object obj, int 需优化) {
        logAtLevel(2, null, obj, 需优化);
    }

    public static void infoObject(Object obj) {
        logWithLevel(3, null, obj);
    }

    public static void error(Object err) {
        logWithLevel(5, null, err);
    }

    /**
     * 打印指定tag的Error出来
     * @param tag tag
     * @param objects 参数
     */
    public static void errorWithTagArgs(String tag, Object... objects) {
        logWithLevel(5, tag, objects);
    }

    public static void errorExecute() {
        logWithLevel(5, null, "execute");
    }


    /**
     * Offset 1 accounts for this extra frame between the public level methods and logAtLevel.
     */
    private static void logWithLevel(int level, String tag, Object msg) {
        logAtLevel(level, tag, msg, 1);
    }

    /**
     * 打印日志到指定log级别
     *
     * @param level 指定log级别
     */
    private static void logAtLevel(int level, String tag, Object msg, int with) {
        String[] params = buildLogHeader(tag, msg, with);
        tag = params[0];
        String logMsg = params[1];
        // Levels 1 to 5 print header and message joined, while levels 7 and 8 receive them
        // separately as params[1] and params[2].
        logMsg = params[2] + logMsg;
        // 1 to 5 are the verbose, debug, info, warn and error levels of the public methods; 6 and
        // any other value produce no output.
        switch (level) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                printLog(level, tag, logMsg);
                break;
            case 7:
                AssertLogger.print(tag, params[1], params[2]);
                break;
            case 8:
                // The cast holds because only httpLog and httpLogWithTag use level 8, and both
                // take an EmptyConfig.
                HttpLogger.log(tag, (EmptyConfig) msg, params[2]);
                break;
            default:
                break;
        }
    }

    public static void errorThrowable(Throwable e) {
        logWithLevel(5, null, e);
    }

    /**
     * 打印日志框的上边框或下边框
     *
     * @param tag tag
     * @param top true为上边框，false为下边框
     */
    public static void printBorder(String tag, boolean top) {
        // The edge lines are fixed strings passed straight to LogUtils.log, with no header and no
        // stack lookup.
        if (top) {
            LogUtils.log(tag,
                    "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        } else {
            LogUtils.log(tag,
                    "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        }
    }

    /**
     * The null tag makes the caller's file name the tag; the target comes from getLogFile.
     */
    public static void logToDefaultFile(String sep, Object log) {
        File defaultTarget = getLogFile();
        writeToFile(null, defaultTarget, sep, log, true);
    }

    public static void errorToDefaultFile(Object error) {
        writeToFile(null, getLogFile(), null, error, true);
    }
    /**
     * 把一段日志链接好写入到指定的log文件中
     * @param target 日志文件
     * @param log  可以是任何对象，从内部转为字符串
     */
    public static void writeToFileDefaultTag(File target, Object log) {
        writeToFile(null, target, null, log, true);
    }

    /**
     * 把一段日志链接好写入到指定的log文件中
     * @param tag   日志tag，如果为null，会使用调用处的文件名
     * @param target 日志文件
     * @param log  可以是任何对象，从内部转为字符串
     */
    public static void writeToFileByTag(String tag, File target, Object log) {
        writeToFile(tag, target, null, log, true);
    }

    /**
     * 把一段日志链接好写入到指定的log文件中
     * @param tag   日志tag，如果为null，会使用调用处的文件名
     * @param target 日志文件
     * @param sep 分割符
     * @param log  可以是任何对象，从内部转为字符串
     */
    public static void writeToFileWithTag(String tag, File target, String sep, Object log) {
        writeToFile(tag, target, sep, log, true);
    }

    public static boolean isBlank(String str) {
        // TextUtils.isEmpty is true for null and empty strings, and the trim check also covers
        // input made only of spaces, tabs or newlines, e.g. " \n" counts as blank.
        return TextUtils.isEmpty(str) || str.equals("\n") || str.equals("\t") || TextUtils.isEmpty(
                str.trim());
    }

    /**
     * 把对象转成字符串，Throwable转成堆栈信息，null转成空字符串
     */
    public static String toLogString(Object obj) {
        // Null gives an empty string here, so a null element in a multi-value call prints as
        // "Param[1] = ", unlike a null whole message, which buildLogHeader replaces with a notice.
        if (obj == null) {
            return "";
        }
        if (obj instanceof Throwable) {
            return getStackTraceString((Throwable) obj);
        }
        return obj.toString();
    }

    /**
     * 多个参数时逐行输出 Param[i] = value，单个参数时直接转成字符串
     */
    private static String formatParams(Object... objects) {
        int length = objects.length;
        int i = 0;
        // With two or more values, each gets a numbered line after a leading newline, e.g. ("a",
        // null) gives "\nParam[0] = a\nParam[1] = \n".
        if (length > 1) {
            StringBuilder builder = new StringBuilder();
            builder.append("\n");
            for (; i < objects.length; i++) {
                Object obj = objects[i];
                builder.append("Param");
                builder.append("[");
                builder.append(i);
                builder.append("]");
                builder.append(" = ");
                builder.append(toLogString(obj));
                builder.append("\n");
            }
            return builder.toString();
        }
        // The single-value case reads index 0, so there must be at least one element;
        // buildLogHeader only spreads non-empty arrays and otherwise wraps the value as one
        // element.
        return toLogString(objects[0]);
    }

    private static String getStackTraceString(Throwable e) {
        // Closing the PrintWriter flushes what printStackTrace wrote, causes included, into the
        // StringWriter before it is read; 512 is only the starting buffer size.
        StringWriter stringWriter = new StringWriter(512);
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        printWriter.close();
        return stringWriter.toString();
    }
}
