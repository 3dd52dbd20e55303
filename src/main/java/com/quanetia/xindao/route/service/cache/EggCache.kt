/*
 * Keeps up to eight egg detail beans in memory, each valid for one hour after it was stored.
 * fetchEgg returns a fresh cached bean when it has one; otherwise it requests the bean through
 * routeHttp, stores any non-null result with put, and passes the result to onSuc, while request
 * errors go to onFail if one is given. The store times live in updateTime, apart from the LRU.
 */
package com.quanetia.xindao.route.service.cache

import android.os.SystemClock
import androidx.collection.ArrayMap
import androidx.collection.LruCache
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.route.util.routeHttp

object EggCache {

    private val cachePool by lazy {
        LruCache<String, EggModelBean>(8)
    }

    private val updateTime by lazy {
        ArrayMap<String, Long>()
    }

    // 失效时间
    private const val INVALID_TIME = 1000 * 60 * 60L

    fun fetchEgg(
        eggId: String,
        update: Boolean = false,
        onSuc: (EggModelBean?) -> Unit,
        onFail: ((Int, String) -> Unit)? = null,
    ) {
        // With update set to true, the cache is skipped and a network request is always made.
        val cache = if (update) null else getCachedEgg(eggId)
        if (cache != null) {
            onSuc(cache)
            return
        }

        routeHttp(
            request = { speechService.eggDetail(eggId) },
            success = {
                if (it != null) {
                    // A null result is not cached, so the next call requests it again.
                    put(eggId, it)
                }
                onSuc(it)
            },
            error = { code, s ->
                onFail?.invoke(code, s)
            }
        )
    }


    /**
     * Only the cached bean is dropped; the key's time stays in updateTime.
     */
    fun remove(key: String) {
        cachePool.remove(key)
    }

    fun getCachedEgg(key: String): EggModelBean? {
        val lastUpdateTime = updateTime[key] ?: 0L
        // Entries expire one hour after put, measured with elapsedRealtime so wall-clock changes
        // don't matter. A key with no stored time counts as time 0.
        if (SystemClock.elapsedRealtime() - lastUpdateTime > INVALID_TIME) {
            cachePool.remove(key)
            return null
        }
        return cachePool[key]
    }

    fun put(key: String, data: EggModelBean) {
        // The time stored here is the one getCachedEgg measures the hour from.
        updateTime[key] = SystemClock.elapsedRealtime()
        cachePool.put(key, data)
    }

}
