package com.quanetia.xindao.player.cache

import android.content.Context
import androidx.media3.datasource.cache.Cache
import java.io.File

/**
 * 描述：视频缓存接口
 */
interface ICache {

    /** 获取视频缓存文件夹 */
    fun getCacheDirectory(context: Context, destFileDir: String?): File?

    fun getCache(): Cache?

    fun isCache(url: String): Boolean
}
