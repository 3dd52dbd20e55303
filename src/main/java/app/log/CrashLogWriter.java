/*
 * Writes comma-joined lines to one size-capped text file whose folder, name and line prefix are
 * set by configure; logMessage and logThrowable wrap their text in a one-item list for writeLines.
 * Every public method locks on the class, so configuration changes and writes never interleave.
 * Until configure sets a non-blank file name and header, writeLines writes nothing.
 */
package app.log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

public final class CrashLogWriter {
    public static String header = "";
    public static String fileName = "";
    public static String logDir = "";

    public static synchronized void configure(String dir, String name, String lineHeader) {
        logDir = dir;
        fileName = name;
        header = lineHeader;
    }

    public static synchronized void logMessage(String message) {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(message);
        writeLines(arrayList);
    }

    public static synchronized void logThrowable(Throwable th) {
        ArrayList<String> arrayList = new ArrayList<>();
        String stackTrace = "";
        if (th != null) {
            StringWriter stringWriter = new StringWriter();
            // The full stack trace, with its line breaks, becomes one list item; a null throwable
            // yields an empty item, so the line is just the header and a comma.
            th.printStackTrace(new PrintWriter(stringWriter));
            stackTrace = stringWriter.toString();
        }
        arrayList.add(stackTrace);
        writeLines(arrayList);
    }

    // Appends one line to the log file; the file is started over once it would exceed 50 KB.
    public static synchronized void writeLines(List<String> list) {
        if (!StringUtils.isBlank(fileName)) {
            if (!StringUtils.isBlank(header)) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(header);
                for (String append : list) {
                    stringBuffer.append(", " + append);
                }
                stringBuffer.append("\n");
                try {
                    File file = new File(logDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File file2 = new File(logDir, fileName);
                    if (!file2.exists()) {
                        file2.createNewFile();
                    }
                    long length = file2.length();
                    long length2 = (long) stringBuffer.length();
                    // Example: a file 51,000 long plus a 300-char line sums to 51,300, which is
                    // above 51,200, so the file is reopened without append and the line becomes
                    // its only content. The line length counts chars, not encoded bytes.
                    Writer fileWriter = length + length2 <= 51200 ? new FileWriter(file2, true) : new FileWriter(file2);
                    try {
                        fileWriter.write(stringBuffer.toString());
                        fileWriter.flush();
                    } finally {
                        fileWriter.close();
                    }
                } catch (Exception unused) {
                }
            }
        }
    }
}
