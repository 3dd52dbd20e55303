/*
 * Turns one URI string into a Media3 MediaSource, choosing DASH, HLS, SmoothStreaming or
 * progressive playback from the URI's ending. Media bytes are read through a cache-backed factory
 * built in the companion. DASH and SmoothStreaming manifests and HLS playlists are fetched through
 * plain HTTP factories. When byte logging is on, each created data source is wrapped so that its
 * own metrics object counts cached and network bytes between open and close. That metrics object
 * then logs one summary line, keyed by a short hash of the URI.
 */
package com.quanetia.exoplayer

import android.content.Context
import android.net.Uri
import androidx.annotation.Nullable
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceUtil
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.hls.HlsDataSourceFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import logging.AppLogger
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

class ExoSourceBuilder(
    private val context: Context,
    private val dataSource: String
) {

    companion object {
        private const val CACHE_LOG_TAG = "AudioCache"

        @JvmStatic
        fun createCacheDataSourceFactory(
            context: Context,
            logResourceBytes: Boolean = true,
            networkTransferListener: TransferListener? = null
        ): DataSource.Factory {
            val appContext = context.applicationContext
            val cache = CacheProvider.getInstance(appContext).cache
            // Without byte logging, one CacheDataSource.Factory is returned and the optional
            // listener is attached to each new HTTP source; in the logging branch below that
            // listener is not used.
            if (!logResourceBytes) {
                val upstreamFactory = DataSource.Factory {
                    val dataSource = createHttpDataSourceFactory(appContext).createDataSource()
                    if (networkTransferListener != null) {
                        dataSource.addTransferListener(networkTransferListener)
                    }
                    dataSource
                }
                // FLAG_IGNORE_CACHE_ON_ERROR makes a request read from the network for the rest of
                // its load if reading from the cache fails.
                return CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(upstreamFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            }

            // Each createDataSource call builds its own ResourceLoadMetrics and its own
            // CacheDataSource, so counts from separate loads are kept apart.
            return DataSource.Factory {
                val metrics = ResourceLoadMetrics()
                val upstreamFactory = DataSource.Factory {
                    val upstreamDataSource =
                        createHttpDataSourceFactory(appContext).createDataSource()
                    // The metrics object listens only on the HTTP source, so it sees upstream
                    // bytes here; bytes served from the cache reach it through setEventListener
                    // below.
                    upstreamDataSource.addTransferListener(metrics)
                    upstreamDataSource
                }
                val dataSource = CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(upstreamFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                    .setEventListener(metrics)
                    .createDataSource()
                LoggingDataSource(dataSource, metrics)
            }
        }

        /**
         * Every request carries the app user agent and a fixed Referer header, and redirects that
         * switch protocol, such as HTTP to HTTPS, are followed.
         */
        @JvmStatic
        fun createHttpDataSourceFactory(
            context: Context
        ): DataSource.Factory {
            val userAgent = Util.getUserAgent(context, "AudioApp")
            val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            val headers: MutableMap<String, String> = HashMap()
            headers["Referer"] = "https://api.audioapp.example"
            httpDataSourceFactory
                .setUserAgent(userAgent)
                .setDefaultRequestProperties(headers)
                // 放开重定向限制
                .setAllowCrossProtocolRedirects(true)
            return httpDataSourceFactory
        }

        /**
         * Forwards all data calls to the cache-backed source and adds only the metrics bracket of
         * begin on open and finish on close.
         */
        class LoggingDataSource(
            private val delegate: DataSource,
            private val metrics: ResourceLoadMetrics
        ) : DataSource {
            @UnstableApi
            override fun addTransferListener(transferListener: TransferListener) {
                delegate.addTransferListener(transferListener)
            }

            override fun open(dataSpec: DataSpec): Long {
                metrics.begin(dataSpec.uri)
                return try {
                    delegate.open(dataSpec)
                } catch (error: Throwable) {
                    // On a failed open the delegate is closed here and the summary is logged as
                    // open_error; a later close() still calls finish, which returns early because
                    // finished is already set.
                    DataSourceUtil.closeQuietly(delegate)
                    metrics.finish(status = "open_error")
                    throw error
                }
            }

            override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
                return delegate.read(buffer, offset, readLength)
            }

            @Nullable
            @UnstableApi
            override fun getUri(): Uri? {
                return delegate.uri
            }

            /**
             * The finally block makes sure the summary is logged even when closing the delegate
             * throws.
             */
            override fun close() {
                try {
                    delegate.close()
                } finally {
                    metrics.finish(status = "closed")
                }
            }
        }

        /**
         * Fed by the cache source as its event listener, by the upstream HTTP source as a transfer
         * listener, and by LoggingDataSource. The counters are AtomicLong because the listener
         * callbacks are not synchronized, while begin and finish are.
         */
        class ResourceLoadMetrics : CacheDataSource.EventListener, TransferListener {
            private var resourceId = "unknown"
            private val cachedBytes = AtomicLong(0)
            private val networkBytes = AtomicLong(0)
            /**
             * Keeps the last reason passed to onCacheIgnored; it is logged as none when the cache
             * was never bypassed.
             */
            private var cacheIgnoredReason: Int? = null
            private var finished = false

            /**
             * Resets every counter and the finished flag, so a reopened data source reports only
             * the bytes of its current open.
             */
            @Synchronized
            fun begin(uri: Uri) {
                resourceId = resourceId(uri)
                cachedBytes.set(0)
                networkBytes.set(0)
                cacheIgnoredReason = null
                finished = false
            }

            /**
             * Logs one line per begin, such as resource=<12 hex chars> phase=playback
             * status=closed cacheBytes=0 networkBytes=524288 cacheIgnored=none, to AppLogger and,
             * when file logging is enabled, to the file logger.
             */
            @Synchronized
            fun finish(status: String) {
                if (finished) {
                    return
                }
                finished = true
                val message = "resource=$resourceId phase=playback status=$status " +
                    "cacheBytes=${cachedBytes.get()} networkBytes=${networkBytes.get()} " +
                    "cacheIgnored=${cacheIgnoredReason ?: "none"}"
                AppLogger.tag(CACHE_LOG_TAG).d(message)
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog(message)
                }
            }

            /**
             * Each callback's cachedBytesRead is added to the running total for the current open.
             */
            override fun onCachedBytesRead(cacheSizeBytes: Long, cachedBytesRead: Long) {
                cachedBytes.addAndGet(cachedBytesRead)
            }

            override fun onCacheIgnored(reason: Int) {
                cacheIgnoredReason = reason
            }

            override fun onTransferInitializing(
                source: DataSource,
                dataSpec: DataSpec,
                isNetwork: Boolean
            ) {
            }

            override fun onTransferStart(
                source: DataSource,
                dataSpec: DataSpec,
                isNetwork: Boolean
            ) {
            }

            override fun onBytesTransferred(
                source: DataSource,
                dataSpec: DataSpec,
                isNetwork: Boolean,
                bytesTransferred: Int
            ) {
                // Only network transfers are counted; for example, callbacks of 8192 and 4096
                // bytes leave networkBytes at 12288.
                if (isNetwork) {
                    networkBytes.addAndGet(bytesTransferred.toLong())
                }
            }

            override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
            }
        }

        /**
         * Hashes the full URI string with SHA-256 and keeps the first 6 of the 32 digest bytes as
         * 12 lowercase hex characters. Masking with 0xff turns a negative byte such as -1 into
         * 255, which prints as ff.
         */
        internal fun resourceId(uri: Uri): String {
            val digest = MessageDigest.getInstance("SHA-256")
                .digest(uri.toString().toByteArray())
            return digest
                .take(6)
                .joinToString(separator = "") { byte ->
                    "%02x".format(byte.toInt() and 0xff)
                }
        }
    }

    /**
     * Only the end of the lowercased string is matched, so a/Stream.M3U8 gives CONTENT_TYPE_HLS.
     * Anything after the extension, such as a query string, gives CONTENT_TYPE_OTHER, and so does
     * a null name.
     */
    private fun inferContentType(fileName: String?): Int {
        val lowercaseName = toLowerInvariant(fileName)
        return when {
            lowercaseName != null && lowercaseName.endsWith(".mpd") -> C.CONTENT_TYPE_DASH
            lowercaseName != null && lowercaseName.endsWith(".m3u8") -> C.CONTENT_TYPE_HLS
            lowercaseName != null && (
                lowercaseName.endsWith(".ism") ||
                    lowercaseName.endsWith(".isml") ||
                    lowercaseName.endsWith(".ism/manifest") ||
                    lowercaseName.endsWith(".isml/manifest")
                ) -> C.CONTENT_TYPE_SS
            else -> C.CONTENT_TYPE_OTHER
        }
    }

    private fun toLowerInvariant(text: String?): String? = text?.lowercase(Locale.ROOT) ?: text

    @OptIn(UnstableApi::class)
    fun build(): MediaSource {

        val mediaItem = MediaItem.fromUri(dataSource)

        // The default logResourceBytes is true, so every cached load from this source is wrapped
        // in LoggingDataSource.
        val cacheDataSourceFactory = createCacheDataSourceFactory(context)

        return when (inferContentType(dataSource)) {
            // Segments go through the cache factory via the chunk source, while the manifest is
            // loaded uncached through a DefaultDataSource backed by HTTP.
            C.CONTENT_TYPE_DASH -> {
                val dataSourceFactory = DefaultDataSource.Factory(
                    context,
                    createHttpDataSourceFactory(context)
                )
                DashMediaSource.Factory(
                    DefaultDashChunkSource.Factory(cacheDataSourceFactory),
                    dataSourceFactory
                ).createMediaSource(mediaItem)
            }

            C.CONTENT_TYPE_HLS -> {
                // HLS playlists bypass the cache so refreshes stay current; segments use it.
                val playlistDataSourceFactory = DefaultDataSource.Factory(
                    context,
                    createHttpDataSourceFactory(context)
                )
                // The lambda chooses a source for each request by its data type; every type other
                // than C.DATA_TYPE_MANIFEST gets the cached source.
                HlsMediaSource.Factory(HlsDataSourceFactory { dataType ->
                    if (dataType == C.DATA_TYPE_MANIFEST) {
                        playlistDataSourceFactory.createDataSource()
                    } else {
                        cacheDataSourceFactory.createDataSource()
                    }
                }).createMediaSource(mediaItem)
            }

            // This uses the same split as DASH: cached chunks and an uncached manifest.
            C.CONTENT_TYPE_SS -> {
                val dataSourceFactory = DefaultDataSource.Factory(
                    context,
                    createHttpDataSourceFactory(context)
                )
                SsMediaSource.Factory(
                    DefaultSsChunkSource.Factory(cacheDataSourceFactory),
                    dataSourceFactory
                ).createMediaSource(mediaItem)
            }

            else -> {
                // Anything not recognised as an adaptive format plays progressively through the
                // cached source, with the default extractor set reading the container format.
                ProgressiveMediaSource.Factory(
                    cacheDataSourceFactory,
                    DefaultExtractorsFactory()
                ).createMediaSource(mediaItem)
            }
        }
    }
}
