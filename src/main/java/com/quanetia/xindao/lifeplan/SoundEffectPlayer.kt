/*
 * Wraps one shared SoundPool so callers load raw audio resources under string names and then play,
 * stop, pause and resume them. getInstance builds the single instance, and its init creates the
 * pool and sets isInitialized. preloadSound must run before playSound, because playSound looks the
 * name up in soundMap and refuses names still marked in loadingMap. The pool's load-complete
 * listener clears that mark asynchronously, so playing right after preloading returns 0 until
 * loading finishes. Stream ids returned by play are kept in activeStreams for stopAllSounds, and
 * release empties the pool state and drops the singleton so the next getInstance builds a fresh
 * pool.
 */
package com.quanetia.xindao.lifeplan

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.util.Log
import androidx.annotation.RawRes
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 简化版音效播放器
 * 基于SoundPool实现，支持音效的预加载、播放、暂停、继续、恢复和停止功能
 */
class SoundEffectPlayer private constructor(private val context: Context) {

    companion object {
        private const val TAG = "SoundEffectPlayer"
        /**
         * Passed to setMaxStreams, so at most this many streams sound at once.
         */
        private const val MAX_STREAMS = 10
        private const val DEFAULT_VOLUME = 1.0f

        /**
         * Volatile so a thread reading instance outside the lock sees an object fully published by
         * another thread.
         */
        @Volatile
        private var instance: SoundEffectPlayer? = null

        /**
         * 获取SoundEffectPlayer实例
         * @param context 应用上下文
         * @return SoundEffectPlayer实例
         */
        fun getInstance(context: Context): SoundEffectPlayer {
            // Double-checked locking: the unlocked read serves the common case, and the second
            // check inside synchronized stops two threads from both creating a pool. The
            // application context is stored, so the singleton keeps no Activity alive.
            return instance ?: synchronized(this) {
                instance ?: SoundEffectPlayer(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

    /**
     * Null until initSoundPool succeeds and again after release; every use goes through ?., so
     * calls on it then do nothing.
     */
    private var soundPool: SoundPool? = null

    // 存储已加载的音效
    private val soundMap = ConcurrentHashMap<String, Int>()

    // 存储正在加载的音效状态
    private val loadingMap = ConcurrentHashMap<String, Boolean>()

    // 记录初始化状态
    private val isInitialized = AtomicBoolean(false)

    // 记录已播放的流ID
    private val activeStreams: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    /**
     * Building the pool here means a new player is ready unless initSoundPool caught an exception,
     * in which case isInitialized stays false and preload and play return early.
     */
    init {
        initSoundPool()
    }

    /**
     * 初始化SoundPool
     */
    private fun initSoundPool() {
        try {
            // 创建音频属性（用于配置SoundPool）
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            // 创建SoundPool.Builder
            val builder = SoundPool.Builder()
                .setMaxStreams(MAX_STREAMS)
                .setAudioAttributes(audioAttributes)

            soundPool = builder.build()

            // 设置加载监听器
            soundPool?.setOnLoadCompleteListener { soundPool, soundId, status ->
                if (status == 0) {
                    // 加载成功
                    Log.d(TAG, "Sound loaded successfully: $soundId")
                    // Status 0 means success. The callback gets only the numeric id, so the names
                    // mapped to it are found by scanning soundMap values, and their loading mark
                    // is cleared so playSound accepts them.
                    synchronized(soundMap) {
                        soundMap.entries.filter { it.value == soundId }.forEach { loadingMap[it.key] = false }
                    }
                } else {
                    // 加载失败
                    Log.e(TAG, "Failed to load sound: $soundId, status: $status")
                }
            }

            // Set only after the builder and listener succeed, so a thrown exception leaves
            // preload and play refusing work.
            isInitialized.set(true)
            Log.d(TAG, "SoundPool initialized successfully")

        } catch (e: Exception) {
            Log.e(TAG, "Failed to initialize SoundPool", e)
        }
    }

    /**
     * 预加载音效
     * @param soundName 音效名称
     * @param resId 资源ID
     */
    fun preloadSound(soundName: String, @RawRes resId: Int) {
        if (!isInitialized.get()) {
            Log.w(TAG, "SoundPool not initialized")
            return
        }

        // A name already in soundMap is not reloaded, even with a different resId; unloadSound
        // must remove it first.
        if (soundMap.containsKey(soundName)) {
            Log.d(TAG, "Sound already loaded: $soundName")
            return
        }

        // Cleared by the load-complete listener, or in finally when nothing was stored, so a failed
        // load or an exception never leaves the name marked as loading.
        loadingMap[soundName] = true

        try {
            // The id is stored under the lock the load-complete listener takes, so the listener
            // always finds it.
            val soundId = synchronized(soundMap) {
                // load returns 0 on failure, so only a positive id is stored and a failed load
                // leaves no entry.
                soundPool?.load(context, resId, 1)?.also { if (it > 0) soundMap[soundName] = it }
            }
            if (soundId != null && soundId > 0) {
                Log.d(TAG, "Preloaded sound: $soundName with ID: $soundId")
            } else {
                Log.e(TAG, "Failed to preload sound: $soundName")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception while preloading sound: $soundName", e)
        } finally {
            // A name that got a stored id keeps its loading mark until the listener clears it.
            if (soundMap[soundName] == null) loadingMap[soundName] = false
        }
    }

    /**
     * 播放音效
     * @param soundName 音效名称
     * @param volume 音量（0.0f到1.0f）
     * @param loop 循环次数（-1为无限循环）
     * @return 流ID，0表示失败
     */
    fun playSound(
        soundName: String,
        volume: Float = DEFAULT_VOLUME,
        loop: Int = 0
    ): Int {
        if (!isInitialized.get()) {
            Log.w(TAG, "SoundPool not initialized")
            return 0
        }

        // An unknown name returns 0, the same value SoundPool uses for a failed play, so callers
        // check one value.
        val soundId = soundMap[soundName]
        if (soundId == null) {
            Log.w(TAG, "Sound not found: $soundName. Please preload first.")
            return 0
        }

        if (loadingMap[soundName] == true) {
            Log.w(TAG, "Sound still loading: $soundName")
            return 0
        }

        try {
            // The same volume goes to the left and right channels, and rate 1.0 is normal speed.
            // With loop -1 the stream repeats until stopped, so keep the returned id for
            // stopSound.
            val streamId = soundPool?.play(
                soundId,
                volume,
                volume,
                1,  // priority
                loop,
                1.0f  // rate
            ) ?: 0

            if (streamId > 0) {
                Log.d(TAG, "Playing sound: $soundName, stream ID: $streamId")
                // Recorded so stopAllSounds can reach it. Ids stay here after a stream ends on its
                // own, until a stop call removes them.
                activeStreams.add(streamId)
                return streamId
            } else {
                Log.w(TAG, "Failed to play sound: $soundName")
                return streamId
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception while playing sound: $soundName", e)
            return 0
        }
    }

    /**
     * 停止音效
     * @param streamId 流ID
     */
    fun stopSound(streamId: Int) {
        // Ids of 0 or below, as returned for failures, are ignored.
        if (streamId > 0) {
            soundPool?.stop(streamId)
            activeStreams.remove(streamId)
            Log.d(TAG, "Stopped sound stream: $streamId")
        }
    }

    /**
     * 暂停所有音效
     */
    fun pause() {
        // autoPause pauses every active stream of the pool, and autoResume resumes those it
        // paused; resume and resumeAllSounds make the same call.
        soundPool?.autoPause()
    }

    /**
     * 继续所有音效
     */
    fun resume() {
        soundPool?.autoResume()
    }

    /**
     * 恢复播放所有音效
     */
    fun resumeAllSounds() {
        soundPool?.autoResume()
        Log.d(TAG, "Resumed all sounds")
    }

    /**
     * 停止所有音效
     */
    fun stopAllSounds() {
        // SoundPool没有直接停止所有音效的API，这里逐个停止已播放的流
        activeStreams.toList().forEach { soundPool?.stop(it) }
        activeStreams.clear()
        Log.d(TAG, "Stopped all sounds")
    }

    /**
     * 卸载音效
     * @param soundName 音效名称
     */
    fun unloadSound(soundName: String) {
        // Removing the name first means later playSound calls report it as not found.
        soundMap.remove(soundName)?.let { soundId ->
            soundPool?.unload(soundId)
            Log.d(TAG, "Unloaded sound: $soundName")
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        try {
            // A released pool cannot be reused, so the maps are emptied, isInitialized is cleared
            // and instance is reset; the next getInstance constructs a new player and pool.
            soundPool?.release()
            soundPool = null
            soundMap.clear()
            loadingMap.clear()
            isInitialized.set(false)
            instance = null
            Log.d(TAG, "SoundEffectPlayer released")
        } catch (e: Exception) {
            Log.e(TAG, "Exception while releasing SoundEffectPlayer", e)
        }
    }

    /**
     * 检查音效是否已加载
     * @param soundName 音效名称
     * @return 是否已加载
     */
    fun isSoundLoaded(soundName: String): Boolean {
        // A name counts as loaded when it has an id and is not marked loading; a name with no
        // loadingMap entry also counts.
        return soundMap.containsKey(soundName) && loadingMap[soundName] != true
    }

    /**
     * 获取已加载的音效列表
     * @return 已加载的音效名称列表
     */
    fun getLoadedSounds(): Set<String> {
        // A copy of the names with a stored id, which includes names whose load has not yet
        // completed.
        return soundMap.keys.toSet()
    }

    /**
     * 设置音效音量
     * @param streamId 流ID
     * @param volume 音量（0.0f到1.0f）
     */
    fun setVolume(streamId: Int, volume: Float) {
        // Sets the same volume on both channels and skips non-positive ids.
        if (streamId > 0) {
            soundPool?.setVolume(streamId, volume, volume)
        }
    }
}
