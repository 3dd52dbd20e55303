/*
 * Groups file helpers for pictures: copying a file, looking up an image URI in Glide's disk cache
 * without fetching it, and formatting byte counts. getCache blocks on Glide's future, and isCached
 * builds on it, so both belong on a worker thread.
 */
package com.quanetia.xindao.picview

import android.content.Context
import android.net.Uri
import androidx.annotation.WorkerThread
import com.bumptech.glide.Glide
import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import java.util.concurrent.ExecutionException

object PictureFileUtils {

    /**
     * Returns false without touching the target when the source is missing, and also on any
     * IOException; otherwise the target is created or overwritten.
     */
    fun fileCopy(
        oldFile: File,
        newFilePath: String,
    ) = oldFile.exists() && try {
        oldFile.inputStream().use { input ->
            File(newFilePath).outputStream().use { output ->
                input.copyTo(output)
            }
        }
        true
    } catch (e: IOException) {
        false
    }

    @WorkerThread
    fun getCache(
        context: Context?,
        uri: Uri?,
    ): File? {
        if (context != null && uri != null) {
            val glide = Glide.with(context.applicationContext)
            val future = glide.downloadOnly()
                .load(uri)
                .onlyRetrieveFromCache(true)
                .submit()
            try {
                val file = future.get()
                return file.takeIf { it.exists() }
            } catch (e: InterruptedException) {
                // Restores the interrupt flag so callers up the stack still see the interruption.
                Thread.currentThread().interrupt()
                return null
            } catch (e1: ExecutionException) {
            } finally {
                // Clearing runs on every path, including success.
                glide.clear(future)
            }
            return null
        }
        return null
    }

    @WorkerThread
    fun isCached(
        context: Context?,
        uri: Uri?,
    ) =
        getCache(context, uri) != null

    /**
     * Comparisons are strict, so exactly 1024 prints "1024B"; 1536 gives "1.50K" and 3145728 gives
     * "3.00M".
     */
    fun size2string(size: Long): String {
        val df = DecimalFormat("0.00")
        return when {
            size > 1024 * 1024 -> "${df.format(size / 1024f / 1024f)}M"
            size > 1024 -> "${df.format(size / 1024f)}K"
            else -> "${size}B"
        }
    }
}
