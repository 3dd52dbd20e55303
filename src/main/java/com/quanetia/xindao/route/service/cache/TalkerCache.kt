/*
 * Keeps egg detail beans in an eight-entry memory cache, valid for one hour after store, and
 * fetches misses over the network through routeHttp. getTalkerDetail reads through get and writes
 * non-null responses back through store, which stamps the time that get checks.
 */
package com.quanetia.xindao.route.service.cache

import android.os.SystemClock
import androidx.collection.ArrayMap
import androidx.collection.LruCache
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.route.util.isAppDebug
import com.quanetia.xindao.route.util.routeHttp

object TalkerCache {

    // 蛋详情缓存 1小时
    private const val INVALID_TIME = 1000L * 60 * 60

    private val updateTime by lazy { ArrayMap<String, Long>() }

    private val cachePool by lazy { LruCache<String, EggModelBean>(8) }

    fun get(key: String): EggModelBean? {
        // A key that was never stored counts as stamped at 0, so it reads as expired once uptime
        // passes an hour; an expired entry leaves the pool before null is returned.
        if ((SystemClock.elapsedRealtime() - (updateTime[key] ?: 0)) > INVALID_TIME) {
            cachePool.remove(key)
            return null
        }
        return cachePool.get(key)
    }

    fun getTalkerDetail(
        eggId: String,
        update: Boolean = false,
        onSuc: (EggModelBean?) -> Unit,
        onFail: ((Int, String?) -> Unit)? = null
    ) {
        var bean: EggModelBean? = null
        // update = true bypasses the cache and forces a request.
        if (!update) {
            bean = get(eggId)
        }
        if(bean != null) {
            onSuc(bean)
            return
        }
        routeHttp(
            { speechService.eggDetail(eggId) },
            {
                if (it != null) {
                    store(eggId, it)
                }
                onSuc(it)
            },
            { code, msg ->
                onFail?.invoke(code, msg)
            },
            isAppDebug()
        )
    }



    fun remove(key: String) {
        cachePool.remove(key)
    }

    fun store(key: String, data: EggModelBean) {
        updateTime[key] = SystemClock.elapsedRealtime()
        cachePool.put(key, data)
    }
}
