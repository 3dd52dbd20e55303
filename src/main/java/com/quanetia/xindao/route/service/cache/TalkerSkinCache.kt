/*
 * Caches skin action lists in a ten-entry memory pool backed by persisted app values, and falls
 * back to querySkinActions over the network. Each loader checks memory, then the stored value,
 * reports a non-empty hit through onComplete and puts it back into memory; network results with
 * items are saved to both layers. The list extensions then pick one action, or its fileUrl, by
 * scene, action, state and action type codes.
 */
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
        // An empty list counts as a miss, the same as null, so the persisted value is tried next.
        if (cacheList == null || cacheList.isEmpty()) {
            cacheList = appValue(
                eggCacheKey,
                object : GsonTypeToken<List<HealingSkinActionBean>>() {}
            )
        }
        // The persisted hit is put back into the memory pool so later calls skip deserialization.
        if (cacheList != null && cacheList.isNotEmpty()) {
            onComplete?.invoke(cacheList)
            store(eggCacheKey, cacheList)
        }
        // Any non-empty hit ends here, so this method makes no request once a list is cached.
        if (cacheList != null && cacheList.isNotEmpty()) {
            return
        }
        // Reached only when both layers missed, so on failure onComplete gets that null or empty
        // cacheList.
        routeHttp(
            { skinShopService.querySkinActions(QuerySkinActionsRequest(skinIds = null, sceneCodes = scenes, actionCodes = actions)) },
            {
                // onComplete still receives a null or empty response, but only non-empty ones are
                // cached in memory and persisted.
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
        // Without a skin id there is nothing to query, so only a cached result, if any, is
        // delivered.
        if (skinId == null) {
            return
        }
        // forceGet requests even after a cache hit, so onComplete can run twice: first with the
        // cached list, then with the response or, on failure, with the cached list again.
        if (forceGet || cacheList == null || cacheList.isEmpty()) {
            routeHttp(
                { skinShopService.querySkinActions(QuerySkinActionsRequest(skinIds = arrayListOf(skinId), sceneCodes = scenes)) },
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

    fun remove(key: String) {
        cachePool.remove(key)
    }

    fun store(key: String, data: List<HealingSkinActionBean>) {
        cachePool.put(key, data)
    }
}


/**
 * With no state, the first reborn entry matching the action code wins whatever its stateCode; with
 * a state, all three codes must match.
 */
fun List<HealingSkinActionBean>.rebornAction(
    type: String? = "brand_out",
    state: String? = null,
): String? =
    if (state.isNullOrEmpty()) {
        find { it.sceneCode == "reborn" && it.actionCode == type }?.fileUrl
    } else {
        find { it.sceneCode == "reborn" && it.actionCode == type && it.stateCode == state }?.fileUrl
    }

/**
 * Matches like rebornAction, within the meditate scene.
 */
fun List<HealingSkinActionBean>.meditationAction(
    type: String? = "night_float",
    state: String? = null,
): String? =
    if (state.isNullOrEmpty()) {
        find { it.sceneCode == "meditate" && it.actionCode == type }?.fileUrl
    } else {
        find { it.sceneCode == "meditate" && it.actionCode == type && it.stateCode == state }?.fileUrl
    }

fun List<HealingSkinActionBean>.healAction(type: String? = "thinking"): String? =
    firstOrNull { it.sceneCode == "heal" && it.actionCode == type }?.fileUrl

fun List<HealingSkinActionBean>.textSilentCalm() =
    find { it.sceneCode == "heal" && it.stateCode == "holding_phone" && it.actionType == "CALM_SILENT" }

/**
 * Chooses the typing-style pose for a text key: THINK falls back to textSilentCalm, DEFAULT and
 * RECORD take the CALM typing entry, and other keys match actionType directly.
 */
fun List<HealingSkinActionBean>.textActionDynamic(key: String? = "DEFAULT"): HealingSkinActionBean? =
    when (key) {
        "THINK" -> find { it.sceneCode == "heal" && it.actionCode == "thinking" && it.stateCode == "typing" }
            ?: textSilentCalm()
        // DEFAULT and RECORD both use the calm typing pose
        "DEFAULT",
        "RECORD" -> find { it.sceneCode == "heal" && it.stateCode == "typing" && it.actionType == "CALM" }
        else -> {
            when {
                // silent modes show the pose holding the phone
                key != null && key.contains("_SILENT") -> {
                    // For example, CALM_SILENT picks the holding_phone entry of that action type;
                    // unlike THINK, these branches have no fallback and may return null.
                    find { it.sceneCode == "heal" && it.stateCode == "holding_phone" && it.actionType == key }
                }
                else -> {
                    find { it.sceneCode == "heal" && it.stateCode == "typing" && it.actionType == key }
                }
            }
        }
    }

fun List<HealingSkinActionBean>.silentCalm() =
    find { it.sceneCode == "heal" && it.stateCode == "silent" && it.actionType == "CALM_SILENT" }

/**
 * Picks the egg's pose for a mode key; every branch falls back to silentCalm, so null comes back
 * only when no silent heal entry has action type CALM_SILENT.
 */
fun List<HealingSkinActionBean>.getEggAction(key: String? = "DEFAULT"): HealingSkinActionBean? =
    when (key) {
        "THINK" -> find { it.sceneCode == "heal" && it.actionCode == "thinking" && it.stateCode != "typing" }
            ?: silentCalm()
        "RECORD" -> find { it.sceneCode == "heal" && it.actionCode == "record" && it.stateCode != "typing" }
            ?: silentCalm()
        "TAKE_PHOTO" -> find { it.sceneCode == "heal_img" && it.actionCode == "take_photo" }
            ?: silentCalm()
        "LOOK_IMAGE" -> find { it.sceneCode == "heal_img" && it.actionCode == "read_photo" }
            ?: silentCalm()
        else -> {
            // DEFAULT maps to the calm silent mode
            val type = if (key == "DEFAULT") "CALM_SILENT" else key
            // DEFAULT becomes CALM_SILENT and takes the silent state; other keys without _SILENT,
            // including null, look for a talk entry with that exact action type.
            when {
                type != null && type.contains("_SILENT") -> {
                    find {
                        it.sceneCode == "heal" && it.stateCode == "silent" && it.actionType == type
                    }
                }
                else -> {
                    find {
                        it.sceneCode == "heal" && it.stateCode == "talk" && it.actionType == type
                    }
                }
            } ?: silentCalm()
        }
    }

fun List<HealingSkinActionBean>.actionDynamic(key: String? = "DEFAULT"): String? =
    getEggAction(key)?.fileUrl

/**
 * Matches the farewell scene like rebornAction: with no state, the first entry with the action
 * code is returned.
 */
fun List<HealingSkinActionBean>.goodByeAction(
    actionCode: String? = "DEFAULT",
    state: String? = null,
): HealingSkinActionBean? =
    if (state.isNullOrEmpty()) {
        find { it.sceneCode == "farewell" && it.actionCode == actionCode }
    } else {
        find { it.sceneCode == "farewell" && it.actionCode == actionCode && it.stateCode == state }
    }
