/*
 * Describes a media3 cache provider that exposes its Cache, reports whether a URL is cached, and
 * resolves a cache directory.
 */
package com.quanetia.xindao.player.cache

import android.content.Context
import androidx.media3.datasource.cache.Cache
import java.io.File

interface VideoCacheSource {

    /**
     * 获取视频缓存实体类
     */
    fun getCache(): Cache?

    fun isCached(url: String): Boolean

    fun getCacheDir(context: Context, destFileDir: String?): File?
}
