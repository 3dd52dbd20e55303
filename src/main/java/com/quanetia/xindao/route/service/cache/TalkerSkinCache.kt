package com.quanetia.xindao.route.service.cache

import androidx.collection.LruCache
import com.quanetia.storage.appValue
import com.quanetia.storage.saveAppValue
import com.quanetia.util.json.GsonTypeToken
import com.quanetia.xindao.entity.egg.HealingSkinActionBean
import com.quanetia.xindao.route.key.KeyBrataTro
import com.quanetia.xindao.route.service.http.QuerySkinActionsRequest
import com.quanetia.xindao.route.util.routeHttp

object TalkerSkinCache {

    // 蛋皮肤互动缓存
    private val cachePool by lazy { LruCache<String, List<HealingSkinActionBean>>(10) }

    fun get(key: String): List<HealingSkinActionBean>? {
        return cachePool.get(key)
    }


    /**  缓存挽留界面皮肤 */
    fun getCacheRetainList(
        eggId: String? = null,
        scenes: List<String>? = arrayListOf("heal"),
        actions: List<String>? = arrayListOf("retain_bear_v2"),
        onComplete: ((List<HealingSkinActionBean>?) -> Unit)? = null
    ) {
        val eggCacheKey = KeyBrataTro.eggRetainById(eggId)
        var cacheList = get(eggCacheKey)
        // An empty memory entry counts as a miss and falls back to the persisted copy.
        if (cacheList == null || cacheList.isEmpty()) {
            cacheList = appValue(
                eggCacheKey,
                object : GsonTypeToken<List<HealingSkinActionBean>>() {}
            )
        }
        if (cacheList != null && cacheList.isNotEmpty()) {
            onComplete?.invoke(cacheList)
            // Putting the persisted copy back into memory lets the next call skip the storage
            // read.
            store(eggCacheKey, cacheList)
        }
        // Once any non-empty copy exists, the retain list is not fetched from the network again.
        if (cacheList != null && cacheList.isNotEmpty()) {
            return
        }
        // eggId only selects the cache key. The request is built from actions and scenes alone.
        routeHttp(
            { it.skinShopService.querySkinActions(QuerySkinActionsRequest(skinIds = null, actions = actions, scenes = scenes)) },
            {
                if (it != null && it.isNotEmpty()) {
                    store(eggCacheKey, it) // 保存至缓存
                    saveAppValue(eggCacheKey, it)
                }
                onComplete?.invoke(it)
            },
            { code, msg ->
                onComplete?.invoke(cacheList)
            }
        )
    }

    /** 缓存皮肤 聊天里面的皮肤 */
    fun getCacheSkinActionList(
        skinId: Int? = null,
        scenes: List<String>? = arrayListOf("heal", "heal_img", "farewell", "reborn", "meditate"),
        forceGet: Boolean = false,
        onComplete: ((List<HealingSkinActionBean>?) -> Unit)? = null
    ) {
        val eggCacheKey = KeyBrataTro.eggSkinById(skinId)
        var cacheList = get(eggCacheKey)
        if (cacheList == null || cacheList.isEmpty()) {
            cacheList = appValue(
                eggCacheKey,
                object : GsonTypeToken<List<HealingSkinActionBean>>() {}
            )
        }
        if (cacheList != null && cacheList.isNotEmpty()) {
            onComplete?.invoke(cacheList)
            store(eggCacheKey, cacheList)
        }
        // Without a skinId no request is made, so onComplete is never called when nothing was
        // cached.
        if (skinId == null) {
            return
        }
        // With forceGet and a cached list, onComplete runs twice: first with the cache, then with
        // the network result or, on failure, the cache again.
        if (forceGet || cacheList == null || cacheList.isEmpty()) {
            routeHttp(
                { it.skinShopService.querySkinActions(QuerySkinActionsRequest(skinIds = arrayListOf(skinId), scenes = scenes)) },
                {
                    if (it != null && it.isNotEmpty()) {
                        store(eggCacheKey, it) // 保存至缓存
                        saveAppValue(eggCacheKey, it)
                    }
                    onComplete?.invoke(it)
                },
                { code, msg ->
                    onComplete?.invoke(cacheList)
                }
            )
        }

    }

    /**
     * Only the memory entry goes. Both getCache methods still read the persisted copy back.
     */
    fun remove(key: String) {
        cachePool.remove(key)
    }

    fun store(key: String, data: List<HealingSkinActionBean>) {
        cachePool.put(key, data)
    }
}
