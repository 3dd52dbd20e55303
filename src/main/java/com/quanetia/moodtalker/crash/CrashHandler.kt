/*
 * Installs a process-wide uncaught-exception handler that saves each crash's stack trace to a
 * timestamped log file under the app's external files directory "xdcrash", then passes the
 * exception on to whichever default handler was installed before. Callers must call init on the
 * shared instance so the context is stored and the previous handler is captured for chaining.
 */
package com.quanetia.moodtalker.crash

import android.content.Context
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {

    companion object {
        val instance: CrashHandler by lazy(LazyThreadSafetyMode.NONE) { CrashHandler() }
    }

    private val formatter: DateFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat("yyyy-MM-dd_HH:mm", Locale.getDefault())
    }

    private var mContext: Context? = null

    private var mDefaultHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Returns false only for a null throwable; any failure while saving is printed and still
     * counts as handled.
     */
    private fun handleException(ex: Throwable?): Boolean {
        ex ?: return false

        try {
            saveCrashInfoFile(ex)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    private fun saveCrashInfoFile(ex: Throwable) {
        val sb = StringBuilder()

        val timestamp = System.currentTimeMillis()
        // Minute-resolution text, which is why the file name below also appends the raw
        // millisecond timestamp.
        val time = formatter.format(timestamp)
        sb.append('\n')
            .append("-----------------------------").append(time).append("-----------------------------")
            .append('\n')
        val writer = StringWriter()
        val pw = PrintWriter(writer)
        ex.printStackTrace(pw)
        val stack = writer.toString()
        sb.append(stack).append('\n')
        try {
            val externalPath = mContext?.getExternalFilesDir("xdcrash")
            if (externalPath == null || !externalPath.exists()) {
                externalPath?.mkdirs()
            }
            val fileName = "crash-${time}"
            val file = File(externalPath, "${fileName}_${timestamp}.log")
            if (!file.exists()) {
                file.createNewFile()
            }
            // FileWriter without append, so an existing file of the same name is overwritten.
            val printWriter = PrintWriter(BufferedWriter(FileWriter(file)))
            printWriter.print(sb)
            printWriter.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun init(context: Context) {
        mContext = context
        // The previous handler has to be captured before this one replaces it, otherwise the
        // forwarding in uncaughtException would have nothing to call.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        handleException(exception)
        // Forwarding after saving lets the previous handler still run its usual crash handling
        // once the log is written.
        mDefaultHandler?.uncaughtException(thread, exception)
    }
}
