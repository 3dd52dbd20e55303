/*
 * Defines a music cache contract covering availability, cached-URL lookup, cache checks, directory
 * resolution and release, with availability false by default.
 */
package app.musiccache

import android.content.Context
import com.lzx.starrysky.SongInfo
import java.io.File

interface MusicCache {

    fun isAvailable(): Boolean = false

    fun getCachedUrl(url: String, songInfo: SongInfo): String?

    fun isCached(url: String): Boolean

    fun resolveCacheDir(context: Context, destFileDir: String?): File?

    fun release()

}
