/*
 * Wraps the shared SoundEffectPlayer with a name-keyed registry of sound configs, so callers play
 * sounds by name rather than by raw resource. Configs must be registered first. Preloading then
 * runs on a background IO coroutine, and playback looks up each config to pick a volume and
 * records the positive stream IDs it gets back. Lifecycle callbacks pause and resume the player
 * and, on destroy, release everything and clear the singleton.
 */
package com.quanetia.xindao.lifeplan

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
 * 提供高级API来管理音效，包括预加载、批量管理、生命周期管理等
 */
class SoundEffectManager private constructor(private val context: Context) :
    DefaultLifecycleObserver {

    /** 底层音效播放器 */
    private val soundPlayer: SoundEffectPlayer = SoundEffectPlayer.getInstance(context)

    /** 协程作用域 */
    private val preloadScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** 音效名称映射表 */
    private val soundConfigs: MutableMap<String, SoundConfig> = ConcurrentHashMap()

    /** 活跃的音效ID集合 */
    private val activeStreams = mutableSetOf<Int>()

    /**
     * Process-wide singleton; release() resets INSTANCE so the next getInstance call builds a
     * fresh manager.
     */
    companion object {
        private const val TAG = "SoundEffectManager"

        @Volatile
        private var INSTANCE: SoundEffectManager? = null

        fun getInstance(context: Context): SoundEffectManager {
            // The unlocked read keeps the common path cheap, and the second read inside the lock
            // stops two racing threads from each creating an instance.
            return INSTANCE ?: synchronized(this) {
                // Keeping the application context means the singleton never holds on to an
                // Activity.
                INSTANCE ?: SoundEffectManager(context.applicationContext).also {
                    INSTANCE = it
                }
            }
        }
    }

    /**
     * 音效配置数据类
     */
    data class SoundConfig(
        val name: String,
        @RawRes val resId: Int,
        val volume: Float = 1.0f,           // 默认音量
        val priority: Int = 1,              // 优先级（决定预加载顺序）
    )

    /**
     * 注册音效配置
     */
    fun registerSound(config: SoundConfig) {
        /**
         * Registering an existing name replaces its config, and the concurrent map lets preload
         * loops iterate while registration continues.
         */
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
     * 预加载所有注册的音效
     */
    fun preloadAllSounds() {
        preloadScope.launch {
            // Loads in ascending priority, so configs with priorities 3, 1, 2 load in the order 1,
            // 2, 3.
            soundConfigs.values.sortedBy { it.priority }.forEach { config ->
                try {
                    soundPlayer.preloadSound(config.name, config.resId)
                    // 优先级大于1的音效加载后短暂延迟
                    if (config.priority > 1) {
                        // Only configs with priority above 1 pause 50 ms after loading, which
                        // spaces out the later, lower-importance loads.
                        delay(50)
                    }
                } catch (e: Exception) {
                    // A failure is logged per sound, so one bad resource does not stop the rest
                    // from loading.
                    Log.e(TAG, "Failed to preload sound: ${config.name}", e)
                }
            }
            // Logged after the loop even when some sounds failed.
            Log.d(TAG, "All sounds preloaded")
        }
    }

    /**
     * 按优先级预加载音效
     */
    fun preloadSoundsByPriority(priority: Int) {
        preloadScope.launch {
            // Matches the priority exactly and adds no delay between loads.
            soundConfigs.values
                .filter { it.priority == priority }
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
     * 播放音效
     * @param soundName 音效名称
     * @param volume 音量覆盖（null使用配置默认值）
     * @param loop 循环次数
     * @return 音效流ID
     */
    fun playSound(
        soundName: String,
        volume: Float? = null,
        loop: Int = 0
    ): Int {
        val config = soundConfigs[soundName]
        if (config == null) {
            Log.w(TAG, "Sound config not found: $soundName")
            // Zero signals "nothing played" and is never added to activeStreams.
            return 0
        }

        // An explicit volume wins; with volume = null and a config volume of 0.6, the sound plays
        // at 0.6.
        val actualVolume = volume ?: config.volume
        val streamId = soundPlayer.playSound(soundName, actualVolume, loop)

        // Only positive IDs are tracked, so the active count counts only streams the player
        // actually started.
        if (streamId > 0) {
            activeStreams.add(streamId)
        }

        return streamId
    }

    /**
     * 停止指定音效
     */
    fun stopSound(streamId: Int) {
        soundPlayer.stopSound(streamId)
        // The ID is dropped from tracking even if the stream had already finished on its own.
        activeStreams.remove(streamId)
    }

    /**
     * 停止所有活跃音效
     */
    fun stopAllSounds() {
        soundPlayer.stopAllSounds()
        // The tracked set is cleared to match the player stopping everything.
        activeStreams.clear()
    }

    /**
     * 设置音效音量
     */
    fun setVolume(streamId: Int, volume: Float) {
        // Changes only the live stream; the registered config volume is untouched.
        soundPlayer.setVolume(streamId, volume)
    }

    /**
     * 获取活跃音效数量
     */
    fun getActiveStreamCount(): Int = activeStreams.size

    /**
     * 获取已注册的音效名称
     */
    fun getRegisteredSounds(): Set<String> = soundConfigs.keys.toSet()

    /**
     * 获取已加载的音效
     */
    fun getLoadedSounds(): Set<String> = soundPlayer.getLoadedSounds()

    /**
     * 检查音效是否已加载
     */
    fun isSoundReady(soundName: String): Boolean {
        return soundPlayer.isSoundLoaded(soundName)
    }

    // DefaultLifecycleObserver 实现
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Resumes the streams that onPause paused.
        soundPlayer.resume()
        Log.d(TAG, "Sound effects resumed")
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        soundPlayer.pause()
        Log.d(TAG, "Sound effects paused")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Destroying the observed owner tears down the shared manager, not just this owner's
        // sounds.
        release()
    }

    /**
     * 释放资源
     */
    fun release() {
        try {
            // Cancelling the scope stops in-flight preloads, and later launches on this cancelled
            // scope never run.
            preloadScope.cancel()
            activeStreams.clear()
            soundConfigs.clear()
            soundPlayer.release()
            // Lets getInstance create a new manager after this one is released.
            INSTANCE = null
            Log.d(TAG, "SoundEffectManager released")
        } catch (e: Exception) {
            // Errors during teardown are logged rather than thrown to the lifecycle caller.
            Log.e(TAG, "Exception while releasing SoundEffectManager", e)
        }
    }
}
