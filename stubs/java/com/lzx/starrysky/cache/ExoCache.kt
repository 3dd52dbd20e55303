/* Stand-in for StarrySky's music cache (StarrySky is not served by a registry): a media3 SimpleCache of at most maxSize bytes, in the given folder or the app's cache folder. */
package com.lzx.starrysky.cache

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

class ExoCache(context: Context, dir: File?, maxSize: Long) {
    val cache: SimpleCache = SimpleCache(
        dir ?: File(context.cacheDir, "starrysky-music"),
        LeastRecentlyUsedCacheEvictor(maxSize),
        StandaloneDatabaseProvider(context)
    )
}
