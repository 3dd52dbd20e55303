/*
 * Stand-in for media3's HLS module (androidx.media3:media3-exoplayer-hls), which the registry
 * doesn't serve at the app's media3 version (1.4.1). It has only the calls the app makes, and it
 * reads no playlist: the item is loaded as a progressive stream, so an HLS playlist fails to play
 * and reaches the player's error callback.
 */
package androidx.media3.exoplayer.hls

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource

/** Gives the data source for each data type (C.DATA_TYPE_*) that an HLS source loads. */
fun interface HlsDataSourceFactory {
    fun createDataSource(dataType: Int): DataSource
}

class HlsMediaSource private constructor() {

    class Factory(private val dataSourceFactory: DataSource.Factory) {
        // The item's own address is the playlist, so it is read through the manifest data source.
        constructor(hlsDataSourceFactory: HlsDataSourceFactory) :
            this(DataSource.Factory { hlsDataSourceFactory.createDataSource(C.DATA_TYPE_MANIFEST) })

        fun createMediaSource(mediaItem: MediaItem): MediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }
}
