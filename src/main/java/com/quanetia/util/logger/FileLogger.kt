/*
 * Appends timestamped lines to one log file per day in the app's files directory, through a
 * process-wide singleton that holds the context weakly. Each writeLog call finds or creates
 * today's file and deletes logs older than seven days whenever it creates one. It halves the file
 * by lines once the file passes 8 MB, then appends the line and closes the file. Writes are
 * synchronized, which also guards the shared date formatters.
 */
package com.quanetia.util.logger

import android.content.Context
import android.os.Build
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * PackageName : com.quanetia.util.logger
 */
class FileLogger private constructor(context: Context) {
    private val contextRef: WeakReference<Context> = WeakReference(context)
    /**
     * Compared with File.length(), so the limit is in bytes: 8,388,608.
     */
    private val maxFileSize: Int = 8 * 1024 * 1024 // 8 MB
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    private val fileDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val bufferSize = 8 * 1024 // 8 KB

    @Synchronized
    fun writeLog(message: String) {
        try {
            // Null once the context has been collected, in which case the message is dropped.
            val logFile = getLogFile() ?: return
            if (logFile.length() > maxFileSize) {
                trimLogFile(logFile)
            }

            // The true flag opens the file in append mode, and use flushes and closes the writer
            // after each line.
            BufferedWriter(FileWriter(logFile, true), bufferSize).use { writer ->
                writer.append(
                    "${dateFormat.format(Date())}: $message${"\n"}"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getLogFile(): File? {
        val context = contextRef.get() ?: return null
        val currentDate: String = fileDateFormat.format(Date())
        val logFile = File(
            context.filesDir,
            "app_debug_$currentDate.log"
        )
        // Cleanup runs only when today's file is first created, so it happens once per new file
        // and not on every write.
        if (!logFile.exists()) {
            logFile.createNewFile()
            cleanOldLogs()
        }
        return logFile
    }

    // 清理7天是一个写死的数值
    private val keepDays: Int = 7
    private fun cleanOldLogs() {
        val context = contextRef.get() ?: return
        // keepDays * 24 * 60 * 60 is the Int 604800, and the 1000L makes the product Long
        // milliseconds: 604,800,000.
        val cutoffTime: Long = System.currentTimeMillis() - keepDays * 24 * 60 * 60 * 1000L
        val files = context.filesDir.listFiles { file ->
            file.name.startsWith("app_debug_") && file.name.endsWith(".log") && file.lastModified() < cutoffTime
        }
        files?.forEach { it.delete() }
    }

    private fun trimLogFile(logFile: File) {
        try {
            val tempFile = File(logFile.parent, "${logFile.name}.tmp")

            BufferedReader(FileReader(logFile), bufferSize).use { reader ->
                BufferedWriter(FileWriter(tempFile), bufferSize).use { writer ->
                    var line: String?
                    val totalLines = countLines(logFile)
                    val skipLines = totalLines / 2
                    var currentLine = 0

                    while (reader.readLine().also { line = it } != null) {
                        if (currentLine++ >= skipLines) {
                            writer.write(line)
                            writer.newLine()
                        }
                    }
                }
            }

            // java.nio.file is available from API 26; older devices rename instead, deleting the
            // original first if a plain rename fails.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Files.move(tempFile.toPath(), logFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
            } else {
                if (!tempFile.renameTo(logFile)) {
                    if (logFile.delete()) {
                        tempFile.renameTo(logFile)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun countLines(file: File): Int =
        BufferedReader(FileReader(file), bufferSize).use { reader ->
            var lines = 0
            while (reader.readLine() != null) lines++
            lines
        }

    companion object {
        @Volatile
        var instance: FileLogger? = null

        fun getInstance(context: Context): FileLogger =
            instance ?: synchronized(this) {
                instance ?: FileLogger(context.applicationContext).also {
                    instance = it
                }
            }
    }
}
