/*
 * Keeps one Media3 SimpleCache for video for the whole process, capped at 512 MB with
 * least-recently-used eviction, and reports whether a URL is fully cached. init must run before
 * getCache or isCache, because getCache reads the lateinit application context. getCache then
 * builds the cache once, under the instance lock, in the folder getCacheDirectory resolves.
 * isCache and release both work on that same cache.
 */
package com.quanetia.xindao.player.cache

import android.app.Application
import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

/**
 * 视频缓存
 */
@UnstableApi
class VideoCache private constructor(
    // 默认最大缓存 512MB
    private val cacheMaxBytes: Long = 536870912L
) : ICache {

    companion object {
        val instance: VideoCache by lazy(LazyThreadSafetyMode.NONE) { VideoCache() }
    }

    private lateinit var globalContext: Context
    private var exoCache: Cache? = null
    private var cacheFile: File? = null

    @Synchronized
    override fun getCache(): Cache? {
        if (exoCache == null) {
            // Passing an empty path makes getCacheDirectory use its fallback, the xdvideo folder
            // under the app cache directory, unless an earlier call already chose a folder.
            val videoCacheDir = getCacheDirectory(globalContext, "") ?: return null
            val cacheSize = cacheMaxBytes
            val evictor = LeastRecentlyUsedCacheEvictor(cacheSize)
            exoCache = SimpleCache(videoCacheDir, evictor)
        }
        return exoCache
    }

    override fun getCacheDirectory(context: Context, destFileDir: String?): File? {
        val fileDir = destFileDir
        // The first folder resolved is kept in cacheFile, so later calls return it and ignore any
        // different destFileDir.
        if (cacheFile == null && !fileDir.isNullOrEmpty()) {
            val mediaDir = File(fileDir)
            if (!mediaDir.exists()) {
                mediaDir.run {
                    mkdirs()
                    cacheFile = this
                }
            } else {
                cacheFile = mediaDir
            }
        }
        if (cacheFile == null) {
            val cacheDir = File(context.cacheDir ?: context.externalCacheDir, "xdvideo")
            cacheFile = cacheDir
        }
        return cacheFile
    }

    fun init(context: Context) {
        // Only the first call takes effect; Contexts passed in later calls are ignored.
        if (::globalContext.isInitialized) return
        // 不用包裹 Activity,避免内存泄漏
        globalContext = if (context is Application) {
            context
        } else {
            context.applicationContext!!
        }
    }

    /**
     * 是否已经缓存
     */
     override fun isCache(url: String): Boolean {
        val cache = getCache()
        var isCache = false
        if (url.isNotEmpty()) {
            val cachedSpans = cache?.getCachedSpans(url)
            // This is true when the span set is non-empty or null, so an empty set leaves the
            // result false.
            if (cachedSpans?.isNotEmpty() != false) {
                if (cache != null) {
                    var contentLength = -1L
                    cache.getContentMetadata(url).run {
                        // The value is -1 when the total length is unknown, so any cached span
                        // then makes currentLength >= contentLength and the URL counts as cached.
                        contentLength = get("exo_len", -1L)
                    }
                    var currentLength = 0L
                    cachedSpans?.forEach { cacheSpan: CacheSpan ->
                        currentLength += cache.getCachedLength(
                            url,
                            cacheSpan.position,
                            cacheSpan.length
                        )
                    }
                    // For example, spans totalling 1000 bytes with exo_len 1000 give true, but
                    // with exo_len 1200 they give false.
                    if (currentLength >= contentLength) {
                        isCache = true
                    }
                }
            }
        }
        return isCache
    }

    fun release() {
        exoCache?.release()
    }
}
