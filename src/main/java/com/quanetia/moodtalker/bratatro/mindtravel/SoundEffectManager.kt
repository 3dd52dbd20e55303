/*
 * Keeps a registry of named sound configs, preloads their resources into a shared
 * SoundEffectPlayer on an IO coroutine, plays sounds by name, and records the stream ids that
 * plays return. Sounds must be registered before preloading or playing, because both steps read
 * only the registry. Pause, resume and destroy events from an observed lifecycle owner drive the
 * player, and destroy ends in release.
 */
package com.quanetia.moodtalker.bratatro.mindtravel

import android.content.Context
import android.util.Log
import androidx.annotation.RawRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * 音效管理器
 * 为冥想练习提供音效管理接口
 * 自动管理生命周期，支持异步预加载
 */
class SoundEffectManager private constructor(private val context: Context) : DefaultLifecycleObserver {

    companion object {
        private const val TAG = "SoundEffectManager"

        @Volatile
        private var INSTANCE: SoundEffectManager? = null

        /**
         * Double-checked locking builds at most one instance, and it holds the application context
         * rather than the caller's context.
         */
        fun getInstance(context: Context): SoundEffectManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: SoundEffectManager(context.applicationContext).also {
                    INSTANCE = it
                }
            }
        }
    }


    /**
     * The name is the registry key. Lower priority numbers load first.
     */
    data class SoundConfig(
        val name: String,
        @RawRes val resId: Int,
        val volume: Float = 1.0f,
        val priority: Int = 1 // 1=最高，数值越大优先级越低
    )

    private val soundPlayer = SoundEffectPlayer.getInstance(context)
    private val preloadScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Registering a name that is already present replaces the earlier config.
     */
    private val soundConfigs: MutableMap<String, SoundConfig> = ConcurrentHashMap()
    /**
     * Holds the positive stream ids returned by playSound. getActiveStreamCount reports the size
     * of this set.
     */
    private val activeStreams = mutableSetOf<Int>()

    /**
     * Destroying the observed owner releases the whole manager, not just this owner's sounds.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // 暂停所有音效
        soundPlayer.pause()
        Log.d(TAG, "Sound effects paused")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // 恢复音效
        soundPlayer.resume()
        Log.d(TAG, "Sound effects resumed")
    }

    /**
     * 获取活跃音效流数量
     */
    fun getActiveStreamCount(): Int = activeStreams.size

    /**
     * 获取已加载音效列表
     */
    fun getLoadedSounds(): Set<String> = soundPlayer.getLoadedSounds()

    /**
     * 获取已注册的音效名列表
     */
    fun getRegisteredSounds(): Set<String> = soundConfigs.keys.toSet()

    /**
     * 检查音效是否就绪
     */
    fun isSoundReady(soundName: String): Boolean {
        return soundPlayer.isSoundLoaded(soundName)
    }

    /**
     * 播放音效
     */
    fun playSound(soundName: String, volume: Float? = null, loop: Int = 0): Int {
        // An unregistered name returns 0 without touching the player, the same value as a play
        // that fails.
        val config = soundConfigs[soundName] ?: run {
            Log.w(TAG, "Sound config not found: $soundName")
            return 0
        }

        // 未指定音量时使用配置中的音量
        val actualVolume = (volume ?: config.volume)
        val streamId = soundPlayer.playSound(soundName, actualVolume, loop)

        // A result of 0 or less is treated as not playing, so it is not tracked.
        if (streamId > 0) {
            activeStreams.add(streamId)
        }
        return streamId
    }

    /**
     * 预加载所有音效
     */
    fun preloadAllSounds() {
        preloadScope.launch {
            // Sorting is ascending. With priorities 1, 1, 2 and 3, the two top sounds load back to
            // back, then each later sound is followed by a 50 ms pause. A failure is logged per
            // sound, and the loop continues.
            soundConfigs.values.sortedBy { it.priority }.forEach { config ->
                try {
                    soundPlayer.preloadSound(config.name, config.resId)
                    // 最高优先级音效不延迟
                    if (config.priority > 1) {
                        delay(50)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to preload sound: ${config.name}", e)
                }
            }
            // This is logged even when some loads failed.
            Log.d(TAG, "All sounds preloaded")
        }
    }

    /**
     * 按优先级预加载音效
     */
    fun preloadSoundsByPriority(priority: Int) {
        preloadScope.launch {
            // Only exact priority matches load, with no delay and in map order.
            soundConfigs.values.filter { it.priority == priority }
                .forEach { config ->
                    try {
                        soundPlayer.preloadSound(config.name, config.resId)
                    } catch (e: Exception) {
                        Log.e(TAG, "Failed to preload sound: ${config.name}", e)
                    }
                }
        }
    }

    /**
     * 注册音效
     */
    fun registerSound(config: SoundConfig) {
        soundConfigs[config.name] = config
        Log.d(TAG, "Registered sound: ${config.name}")
    }

    /**
     * 批量注册音效
     */
    fun registerSounds(configs: List<SoundConfig>) {
        configs.forEach { registerSound(it) }
    }

    /**
     * 释放所有资源
     */
    fun release() {
        try {
            // After cancel, launches on this scope start no new preload work.
            preloadScope.cancel()
            activeStreams.clear()
            soundConfigs.clear()
            soundPlayer.release()
            // Clearing the singleton makes the next getInstance call build a fresh manager.
            INSTANCE = null
            Log.d(TAG, "SoundEffectManager released")
        } catch (e: Exception) {
            Log.e(TAG, "Exception while releasing SoundEffectManager", e)
        }
    }

    /**
     * 设置音量
     */
    fun setVolume(streamId: Int, volume: Float) {
        // The id is passed straight to the player and is not checked against activeStreams.
        soundPlayer.setVolume(streamId, volume)
    }

    /**
     * 停止所有音效
     */
    fun stopAllSounds() {
        soundPlayer.stopAllSounds()
        activeStreams.clear()
    }

    /**
     * 停止音效
     */
    fun stopSound(streamId: Int) {
        soundPlayer.stopSound(streamId)
        activeStreams.remove(streamId)
    }
}
