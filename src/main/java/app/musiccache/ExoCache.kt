/*
 * Implements MusicCache on an ExoPlayer SimpleCache that is built lazily in a chosen or default
 * directory, with least-recently-used eviction capped at cacheMaxBytes. getExoCache creates the
 * cache once and resolveCacheDir fixes the directory on first use. release drops both, so the next
 * call rebuilds them. isCached compares the summed size of a URL's cached spans with the length
 * stored in its metadata, and getCachedUrl returns null for every input.
 */
package app.musiccache

import android.content.Context
import com.google.android.exoplayer2.database.d_2
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.lzx.starrysky.SongInfo
import com.lzx.starrysky.utils.f_2
import java.io.File

class ExoCache(
    private val context: Context,
    private val cacheDir: String?,
    private val cacheMaxBytes: Long
) : MusicCache {
    private var exoCache: Cache? = null
    private var cacheFile: File? = null

    override fun isAvailable(): Boolean {
        return f_2.if__2.while_()
    }

    override fun getCachedUrl(url: String, songInfo: SongInfo): String? {
        return null
    }

    override fun isCached(url: String): Boolean {
        val exoCache = getExoCache()
        if (url.isNotEmpty()) {
            val keys = exoCache?.getCachedSpans(url)
            // Proceeds only for a non-empty span set on an existing cache.
            if (keys?.isEmpty() != true && exoCache != null) {
                val cachedFile = exoCache.getContentMetadata(url)
                // The length defaults to -1 when none is stored. Example: a length of 5000 with
                // spans summing to 4000 gives false.
                val length = cachedFile.get("exo_len", -1L)
                var downladedSize = 0L
                for (key in keys ?: hashSetOf()) {
                    val span = exoCache.new_(
                        url,
                        key.position,
                        key.length
                    )
                    downladedSize += span
                }
                return downladedSize >= length
            }
        }
        return false
    }

    /**
     * Synchronized so concurrent callers share one SimpleCache rather than each building one over
     * the same directory.
     */
    @Synchronized
    fun getExoCache(): Cache? {
        if (exoCache == null) {
            val exoCacheDir = resolveCacheDir(context, cacheDir)
            if (exoCacheDir == null) {
                return null
            }
            val memorySize = LeastRecentlyUsedCacheEvictor(cacheMaxBytes)
            val databaseProvider = d_2(context)
            exoCache = SimpleCache(exoCacheDir, memorySize, databaseProvider)
        }
        return exoCache
    }

    override fun resolveCacheDir(context: Context, destFileDir: String?): File? {
        // Resolved once; later calls return the stored file whatever the arguments, until release
        // clears it.
        if (cacheFile == null) {
            if (!destFileDir.isNullOrEmpty()) {
                val destFile = File(destFileDir);
                if (!destFile.exists()) {
                    destFile.mkdirs()
                }
                cacheFile = destFile
            }
        }

        if (cacheFile == null) {
            // Used when destFileDir is null or empty: an xdMusic folder under the internal cache
            // dir, or under the external one if that is null.
            val cacheDir = context.cacheDir ?: context.externalCacheDir
            cacheFile = File(cacheDir, "xdMusic")
        }
        return cacheFile
    }

    /**
     * Clears the directory and releases the cache, so a later getExoCache builds a fresh one.
     */
    @Synchronized
    override fun release() {
        cacheFile = null
        exoCache?.release()
        exoCache = null
    }
}
