/*
 * Detects new screenshots by watching the MediaStore images table. startListen records the start
 * time and registers an observer. On each change, checkLatest reads only the newest row and drops
 * it if it is older than the start or its path (or its name, when the path is null) lacks
 * "screenshot". A matching image reaches the listener only once, because of the seen set. A later
 * startListen resets the start time but keeps seen.
 */
package com.quanetia.xindao.screenshot

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

/**
 * Tells when the user takes a screenshot: watches the media store for an image that is added
 * after listening starts and whose name or folder says screenshot, and hands its path (or name)
 * to the listener, once per image.
 */
class ScreenShotHelper private constructor(private val context: Context) {

    private var listener: ((String) -> Unit)? = null
    private var observer: ContentObserver? = null
    /**
     * Kept in seconds, to compare with DATE_ADDED, which MediaStore stores in seconds.
     */
    private var startedAtSec = 0L
    private val seen = HashSet<String>()

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun startListen() {
        // A second call while listening is ignored, which keeps one observer and the first start
        // time.
        if (observer != null) return
        startedAtSec = System.currentTimeMillis() / 1000
        // A main-looper handler, so onChange, checkLatest, seen and the listener all run on the
        // main thread.
        observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) = checkLatest()
        }.also {
            context.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, it)
        }
    }

    fun stopListen() {
        observer?.let { context.contentResolver.unregisterContentObserver(it) }
        observer = null
    }

    @Suppress("DEPRECATION")
    private fun checkLatest() {
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED)
        // Any query failure gives null and is dropped just like a non-screenshot.
        val path = runCatching {
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                "${MediaStore.Images.Media.DATE_ADDED} DESC"
            )?.use { c ->
                if (!c.moveToFirst() || c.getLong(2) < startedAtSec) return@use null
                (c.getString(0) ?: c.getString(1))?.takeIf { it.contains("screenshot", ignoreCase = true) }
            }
        }.getOrNull() ?: return
        // add returns false for a path already reported, so several onChange calls for one image
        // report it once.
        if (seen.add(path)) listener?.invoke(path)
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context) = ScreenShotHelper(context.applicationContext)
    }
}
