/*
 * Downloads whole HTTP or HTTPS audio resources into the shared media cache ahead of playback, one
 * at a time on a single daemon worker thread. Callers enqueue urls under owner ids, and requests
 * for the same url merge into one task, or into a completed entry once that url has been fully
 * cached. One lock guards all queue state: the worker takes a task under the lock, caches it
 * outside the lock, then records the result under the lock again. Cancel paths set a reason on the
 * active task and cancel its CacheWriter, which ends the blocking write in cache(). After
 * release() the executor is shut down and further calls do no work.
 */
package com.quanetia.exoplayer

import android.content.Context
import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceUtil
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.ContentMetadata
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import java.io.InterruptedIOException
import java.util.ArrayDeque
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicLong
import logging.AppLogger

/**
 * Background puller for upcoming audio remote urls.
 * Active playback owns at most one URL at a time, and that URL is never preloaded.
 */
class AudioUrlPreloader(context: Context) {

    private val appContext: Context = context.applicationContext
    /**
     * A single thread means at most one resource is cached at a time, and a daemon thread does not
     * keep the process alive.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "audio-url-preloader").apply {
            isDaemon = true
        }
    }
    private val lock = Any()
    /**
     * A FIFO of tasks not yet started; each one is also reachable through tasksByUrl until it is
     * removed.
     */
    private val pending = ArrayDeque<Task>()
    /**
     * Maps a url to its newest queued or active task. Removals compare by identity because a
     * cancelled task can be replaced by a newer task for the same url.
     */
    private val tasksByUrl = linkedMapOf<String, Task>()
    /**
     * Urls cached to their full length, with the owners that asked for them. An entry goes away
     * when its last owner is cancelled.
     */
    private val completedOwnersByUrl = linkedMapOf<String, MutableSet<String>>()
    /**
     * Holds at most one url, because onPlaybackStarted clears the set before adding.
     */
    private val playbackOwnedUrls = linkedSetOf<String>()

    private var activeTask: Task? = null

    private var released = false

    /**
     * True while a drainQueue run is submitted or running, so enqueue submits only one run. Only
     * the worker resets it, or scheduleWorker when submission is rejected.
     */
    private var workerScheduled = false

    class Task(
        ownerId: String,
        val url: String,
        val uri: Uri,
    ) {
        /**
         * Owners merged in by enqueue. When cancelOwner empties this set, the task is dropped if
         * pending or cancelled if active.
         */
        val ownerIds: MutableSet<String> = mutableSetOf(ownerId)

        /**
         * Non-null only while cache() is writing, so cancel paths can stop a download in flight.
         */
        var writer: CacheWriter? = null

        /**
         * Once set, the task is never recorded as completed and enqueue does not reuse it.
         */
        var cancelReason: CancelReason? = null
    }

    class NetworkBytesListener(
        private val networkBytes: AtomicLong,
    ) : TransferListener {

        override fun onTransferInitializing(
            source: DataSource,
            dataSpec: DataSpec,
            isNetwork: Boolean,
        ) {
        }

        override fun onTransferStart(
            source: DataSource,
            dataSpec: DataSpec,
            isNetwork: Boolean,
        ) {
        }

        override fun onBytesTransferred(
            source: DataSource,
            dataSpec: DataSpec,
            isNetwork: Boolean,
            bytesTransferred: Int,
        ) {
            // Only network transfers count, so the log can tell downloaded bytes apart from bytes
            // read back out of the cache.
            if (isNetwork) {
                networkBytes.addAndGet(bytesTransferred.toLong())
            }
        }

        override fun onTransferEnd(
            source: DataSource,
            dataSpec: DataSpec,
            isNetwork: Boolean,
        ) {
        }
    }

    enum class CancelReason {
        OWNER_REMOVED,
        PLAYBACK_STARTED,
        CANCEL_ALL,
        RELEASED,
    }

    /**
     * Returns without queueing for rejected urls, released state and the url now playing. An
     * already cached url gains the owner, and a live task for the url absorbs the owner. For
     * example, enqueue("a", u) then enqueue("b", u) before caching ends gives one task with owners
     * {a, b}.
     */
    fun enqueue(ownerId: String, url: String) {
        val uri = parseHttpUri(url) ?: return
        val shouldStartWorker = synchronized(lock) {
            // These returns sit inside an inline lambda, so they leave enqueue itself.
            if (released) return
            if (url in playbackOwnedUrls) return
            completedOwnersByUrl[url]?.let { owners ->
                owners += ownerId
                return
            }
            tasksByUrl[url]?.let { task ->
                if (task.cancelReason != null) {
                    // A cancelled task is not reused; a new task is queued for this owner instead.
                } else {
                    task.ownerIds += ownerId
                    return
                }
            }
            val task = Task(
                ownerId = ownerId,
                url = url,
                uri = uri,
            )
            pending.addLast(task)
            tasksByUrl[url] = task
            if (workerScheduled) {
                false
            } else {
                workerScheduled = true
                true
            }
        }
        // The executor is called outside the lock; the flag set under the lock already stops a
        // second submission.
        if (shouldStartWorker) {
            scheduleWorker()
        }
    }

    /**
     * Removes the owner from completed entries, pending tasks and the active task. This method
     * does not delete cached data; it only drops bookkeeping entries.
     */
    fun cancelOwner(ownerId: String) {
        synchronized(lock) {
            val completedIterator = completedOwnersByUrl.entries.iterator()
            while (completedIterator.hasNext()) {
                val entry = completedIterator.next()
                entry.value -= ownerId
                if (entry.value.isEmpty()) {
                    completedIterator.remove()
                }
            }
            val pendingIterator = pending.iterator()
            while (pendingIterator.hasNext()) {
                val task = pendingIterator.next()
                task.ownerIds -= ownerId
                if (task.ownerIds.isEmpty()) {
                    pendingIterator.remove()
                    // Skipped when tasksByUrl already points at a newer task for this url.
                    if (tasksByUrl[task.url] === task) {
                        tasksByUrl.remove(task.url)
                    }
                }
            }

            val active = activeTask ?: return
            active.ownerIds -= ownerId
            if (active.ownerIds.isEmpty()) {
                active.cancelReason = CancelReason.OWNER_REMOVED
                // The writer may still be null here; cache() checks cancelReason after storing its
                // writer, so the cancel still takes effect.
                active.writer?.cancel()
            }
        }
    }

    /**
     * Removes every pending task for the url whatever its owners, and cancels the active one if it
     * matches.
     */
    fun onPlaybackStarted(url: String) {
        synchronized(lock) {
            // The url being played is kept out of preloading.
            playbackOwnedUrls.clear()
            playbackOwnedUrls += url
            completedOwnersByUrl.remove(url)

            val pendingIterator = pending.iterator()
            while (pendingIterator.hasNext()) {
                if (pendingIterator.next().url == url) {
                    pendingIterator.remove()
                }
            }
            tasksByUrl.remove(url)

            val active = activeTask
            if (active?.url == url) {
                active.cancelReason = CancelReason.PLAYBACK_STARTED
                active.writer?.cancel()
            }
        }
    }

    fun onPlaybackFinished() {
        synchronized(lock) {
            // Lets the last played url be enqueued again; tasks dropped earlier are not restored.
            playbackOwnedUrls.clear()
        }
    }

    /**
     * Unlike release, leaves the preloader usable; a running worker simply finds an empty queue.
     */
    fun cancelAll() {
        synchronized(lock) {
            pending.clear()
            tasksByUrl.clear()
            completedOwnersByUrl.clear()
            playbackOwnedUrls.clear()
            activeTask?.let {
                it.cancelReason = CancelReason.CANCEL_ALL
                it.writer?.cancel()
            }
        }
    }

    /**
     * Idempotent. shutdownNow interrupts the worker thread, and later submissions are rejected.
     */
    fun release() {
        synchronized(lock) {
            if (released) return
            released = true
            pending.clear()
            tasksByUrl.clear()
            completedOwnersByUrl.clear()
            playbackOwnedUrls.clear()
            activeTask?.let {
                it.cancelReason = CancelReason.RELEASED
                it.writer?.cancel()
            }
        }
        executor.shutdownNow()
    }

    private fun scheduleWorker() {
        try {
            executor.execute {
                drainQueue()
            }
        } catch (_: RejectedExecutionException) {
            synchronized(lock) {
                workerScheduled = false
            }
        }
    }

    /**
     * The empty-queue check and the reset of workerScheduled happen under the same lock that
     * enqueue uses. A task added concurrently is therefore either polled here or starts a new
     * worker run.
     */
    private fun drainQueue() {
        while (true) {
            val task = synchronized(lock) {
                if (released) {
                    workerScheduled = false
                    return
                }
                pending.pollFirst()?.also { activeTask = it } ?: run {
                    workerScheduled = false
                    return
                }
            }

            val cached = cache(task)

            synchronized(lock) {
                if (activeTask === task) {
                    activeTask = null
                }
                // Identity check, so a newer task queued for the same url stays registered.
                if (tasksByUrl[task.url] === task) {
                    tasksByUrl.remove(task.url)
                }
                // Only a complete, uncancelled result is recorded. A failed or partial download
                // leaves no entry, so a later enqueue queues it again. The owner set is copied so
                // that later changes to the task do not reach the entry.
                if (cached && task.cancelReason == null && !released) {
                    completedOwnersByUrl[task.url] = task.ownerIds.toMutableSet()
                    // Drop queued tasks for the url that is now fully cached.
                    val pendingIterator = pending.iterator()
                    while (pendingIterator.hasNext()) {
                        if (pendingIterator.next().url == task.url) pendingIterator.remove()
                    }
                    tasksByUrl.remove(task.url)
                }
            }
        }
    }

    /**
     * Returns true only when the content length is known and the cached bytes reach it. For
     * example, length 1000 with 1000 bytes cached is complete; length -1 counts as incomplete
     * whatever was written.
     */
    private fun cache(task: Task): Boolean {
        val networkBytes = AtomicLong(0L)
        var cache: Cache? = null
        var cacheKey: String? = null
        var status = "failed"
        var cacheBytes = 0L
        var contentLength = -1L
        var cacheDataSource: CacheDataSource? = null
        var complete = false
        try {
            cache = CacheProvider.getInstance(appContext).cache
            cacheDataSource = ExoSourceBuilder.createCacheDataSourceFactory(
                appContext,
                false,
                NetworkBytesListener(networkBytes),
            ).createDataSource() as CacheDataSource
            val dataSpec = DataSpec(task.uri)
            cacheKey = cacheDataSource.cacheKeyFactory.buildCacheKey(dataSpec)
            cacheBytes = cache.getCachedBytes(cacheKey!!, 0L, -1L)
            val writer = CacheWriter(
                cacheDataSource,
                dataSpec,
                null,
                null,
            )
            // Publishing the writer and then rechecking cancelReason under the lock catches a
            // cancel that arrived before the writer existed.
            synchronized(lock) {
                task.writer = writer
                if (task.cancelReason != null || released) {
                    writer.cancel()
                }
            }
            // Blocks until the download ends. A cancel ends it early with an
            // InterruptedIOException.
            writer.cache()
            contentLength = ContentMetadata.getContentLength(cache.getContentMetadata(cacheKey!!))
            // A length of -1 asks for the cached bytes from position 0 to the end of the resource.
            val writtenCacheBytes = if (contentLength != -1L) contentLength else -1L
            cacheBytes = cache.getCachedBytes(cacheKey!!, 0L, writtenCacheBytes)
            complete = contentLength != -1L && cacheBytes >= contentLength
            status = if (complete) "complete" else "incomplete"
        } catch (_: InterruptedIOException) {
            // Reported as canceled only if a reason or release was recorded; any other
            // interruption is reported as failed.
            status = if (isCanceled(task)) "canceled" else "failed"
        } catch (_: InterruptedException) {
            // Restores the interrupt flag, which shutdownNow may have set.
            Thread.currentThread().interrupt()
            status = if (isCanceled(task)) "canceled" else "failed"
        } catch (_: Exception) {
            status = "failed"
        } finally {
            // The byte counts are re-read here so that partial downloads are logged too. Errors
            // while logging are swallowed so they never change the returned result.
            DataSourceUtil.closeQuietly(cacheDataSource)
            synchronized(lock) {
                task.writer = null
            }
            try {
                if (cache != null && cacheKey != null) {
                    contentLength = ContentMetadata.getContentLength(cache.getContentMetadata(cacheKey!!))
                    val writtenCacheBytes = if (contentLength != -1L) contentLength else -1L
                    cacheBytes = cache.getCachedBytes(cacheKey!!, 0L, writtenCacheBytes)
                }
                val message = buildString {
                    append("resource=").append(ExoSourceBuilder.resourceId(task.uri))
                    append(" phase=preload")
                    append(" status=").append(status)
                    append(" cacheBytes=").append(cacheBytes)
                    append(" networkBytes=").append(networkBytes.get())
                    append(" contentLength=").append(contentLength)
                }
                AppLogger.tag(LOG_TAG).d(message)
                if (isFileLoggingEnabled) fileLogger?.writeLog(message)
            } catch (_: Exception) {
            }
        }
        return complete
    }

    private fun isCanceled(task: Task): Boolean {
        synchronized(lock) {
            return task.cancelReason != null || released
        }
    }

    /**
     * Accepts only http or https urls whose lowercased path does not end in an HLS, DASH or Smooth
     * Streaming manifest suffix. For example, path "/a.M3U8" gives null and "/a.mp3" gives the
     * uri.
     */
    private fun parseHttpUri(url: String): Uri? {
        return try {
            val uri = Uri.parse(url)
            val scheme = uri.scheme
            val isHttp = scheme.equals("http", ignoreCase = true) ||
                uri.scheme.equals("https", ignoreCase = true)
            val path = (uri.path ?: "").lowercase(Locale.ROOT)
            val isManifest = path.endsWith(".m3u8") ||
                path.endsWith(".mpd") ||
                path.endsWith(".ism") ||
                path.endsWith(".isml") ||
                path.endsWith(".ism/manifest") ||
                path.endsWith(".isml/manifest")
            if (!isHttp || isManifest) {
                null
            } else {
                uri
            }
        } catch (_: Exception) {
            null
        }
    }

    private companion object {
        const val LOG_TAG = "AudioCache"
    }
}
