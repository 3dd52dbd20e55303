/*
 * Keeps one shared SoundPool that maps caller-chosen names to loaded sample ids, so raw resources
 * can be preloaded once and later played, stopped or paused by name or stream id. getInstance
 * builds the single player from the application context, and its constructor creates the pool.
 * preloadSound stores the sample id and flags the name as loading until the pool's load-complete
 * callback clears the flag; playSound refuses names that are absent or still flagged. Stream ids
 * from successful plays are kept so stopAllSounds can stop them, and release drops the pool and
 * the shared instance so the next getInstance builds a fresh player.
 */
package com.quanetia.moodtalker.bratatro.mindtravel

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.util.Log
import androidx.annotation.RawRes
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class SoundEffectPlayer private constructor(private val context: Context) {

    private var soundPool: SoundPool? = null
    /**
     * Name to SoundPool sample id; the map itself is also the lock shared by preloadSound and the
     * load-complete listener.
     */
    private val soundMap = ConcurrentHashMap<String, Int>()
    /**
     * Only an explicit true counts as loading in playSound and isSoundLoaded, so a missing entry
     * reads as ready.
     */
    private val loadingMap = ConcurrentHashMap<String, Boolean>()
    private val isInitialized = AtomicBoolean(false)
    /**
     * Stream ids from successful play calls, removed by stopSound or cleared by stopAllSounds.
     */
    private val activeStreams: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    companion object {
        private const val TAG = "SoundEffectPlayer"
        private const val MAX_STREAMS = 10
        private const val DEFAULT_VOLUME = 1.0f

        @Volatile
        private var sharedInstance: SoundEffectPlayer? = null

        // The volatile read skips locking once built; the second check inside synchronized makes
        // concurrent first calls create only one player.
        fun getInstance(context: Context): SoundEffectPlayer {
            return sharedInstance ?: synchronized(this) {
                sharedInstance ?: SoundEffectPlayer(context.applicationContext).also {
                    sharedInstance = it
                }
            }
        }
    }

    init {
        initSoundPool()
    }

    /**
     * isInitialized becomes true only if building the pool and registering the listener did not
     * throw, and preloadSound and playSound return early without it.
     */
    private fun initSoundPool() {
        try {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            soundPool = SoundPool.Builder()
                .setMaxStreams(MAX_STREAMS)
                .setAudioAttributes(audioAttributes)
                .build()

            // The callback gets only a sample id, so it scans soundMap for every name holding that
            // id and clears their loading flags; status 0 means success.
            soundPool?.setOnLoadCompleteListener { _, sampleId, status ->
                if (status == 0) {
                    Log.d(TAG, "Sound loaded successfully: $sampleId")
                    synchronized(soundMap) {
                        soundMap.entries.filter { it.value == sampleId }.forEach { loadingMap[it.key] = false }
                    }
                } else {
                    Log.e(TAG, "Failed to load sound: $sampleId, status: $status")
                }
            }

            isInitialized.set(true)
            Log.d(TAG, "SoundPool initialized successfully")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to initialize SoundPool", e)
        }
    }

    fun preloadSound(soundName: String, @RawRes resId: Int) {
        if (!isInitialized.get()) {
            Log.w(TAG, "SoundPool not initialized")
            return
        }

        // A name already present keeps its first sound, even if a different resId is passed now.
        if (soundMap.containsKey(soundName)) {
            Log.d(TAG, "Sound already loaded: $soundName")
            return
        }

        loadingMap[soundName] = true

        try {
            // SoundPool returns 0 when it cannot load, hence the > 0 checks. The id is stored under
            // the lock the load-complete listener takes, so the listener always finds it.
            val soundId = synchronized(soundMap) {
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
            // When no id was stored (load returned 0, the pool was null, or load threw), the flag
            // is cleared so the name is not left marked as loading.
            if (soundMap[soundName] == null) loadingMap[soundName] = false
        }
    }

    /**
     * Returns the stream id, or 0 for every refusal or failure; volume is used for both channels,
     * priority is 1, rate is 1.0, and loop follows SoundPool (0 plays once, -1 repeats until
     * stopped).
     */
    fun playSound(soundName: String, volume: Float = DEFAULT_VOLUME, loop: Int = 0): Int {
        if (!isInitialized.get()) {
            Log.w(TAG, "SoundPool not initialized")
            return 0
        }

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
            val streamId = soundPool?.play(soundId, volume, volume, 1, loop, 1.0f) ?: 0
            if (streamId > 0) {
                Log.d(TAG, "Playing sound: $soundName, stream ID: $streamId")
                activeStreams.add(streamId)
            } else {
                Log.w(TAG, "Failed to play sound: $soundName")
            }
            return streamId
        } catch (e: Exception) {
            Log.e(TAG, "Exception while playing sound: $soundName", e)
            return 0
        }
    }

    /**
     * 停止指定流
     */
    fun stopSound(streamId: Int) {
        if (streamId > 0) {
            soundPool?.stop(streamId)
            activeStreams.remove(streamId)
            Log.d(TAG, "Stopped sound stream: $streamId")
        }
    }

    /**
     * Applies one volume to both channels; ids of 0 or below, as returned by a failed playSound,
     * are ignored.
     */
    fun setVolume(streamId: Int, volume: Float) {
        if (streamId > 0) {
            soundPool?.setVolume(streamId, volume, volume)
        }
    }

    /**
     * Because preloadSound checks only soundMap, the name can be preloaded again after this.
     */
    fun unloadSound(soundName: String) {
        val soundId = soundMap.remove(soundName)
        if (soundId != null) {
            soundPool?.unload(soundId)
            Log.d(TAG, "Unloaded sound: $soundName")
        }
    }

    fun stopAllSounds() {
        // SoundPool has no stop-all call, so each stream that was played is stopped.
        activeStreams.toList().forEach { soundPool?.stop(it) }
        activeStreams.clear()
        Log.d(TAG, "Stopped all sounds")
    }

    /**
     * autoResume resumes only streams that autoPause paused, which pause and resume also rely on.
     */
    fun resumeAllSounds() {
        soundPool?.autoResume()
        Log.d(TAG, "Resumed all sounds")
    }

    fun pause() {
        soundPool?.autoPause()
    }

    fun resume() {
        soundPool?.autoResume()
    }

    /**
     * Afterwards the pool is null and isInitialized is false, so preloadSound and playSound return
     * early and the pool calls in the other methods do nothing.
     */
    fun release() {
        try {
            soundPool?.release()
            soundPool = null
            soundMap.clear()
            loadingMap.clear()
            isInitialized.set(false)
            sharedInstance = null
            Log.d(TAG, "SoundEffectPlayer released")
        } catch (e: Exception) {
            Log.e(TAG, "Exception while releasing SoundEffectPlayer", e)
        }
    }

    /**
     * A snapshot copy of the stored names, including ones still flagged as loading.
     */
    fun getLoadedSounds(): Set<String> {
        return soundMap.keys.toSet()
    }

    fun isSoundLoaded(soundName: String): Boolean {
        return soundMap.containsKey(soundName) && loadingMap[soundName] != true
    }
}
