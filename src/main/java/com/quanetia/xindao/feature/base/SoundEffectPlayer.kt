/*
 * Plays a raw sound resource through a new SoundPool built for each request on an IO coroutine.
 * Each call frees the previous pool, loads the resource, and plays it from the load-complete
 * listener once loading ends. Calls are serialized on the object's monitor, and an exception is
 * logged and leaves no pool.
 */
package com.quanetia.xindao.feature.base

import android.media.AudioAttributes
import android.media.SoundPool
import androidx.annotation.RawRes
import com.quanetia.cookielib.app
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.route.util.appKodein
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.AppLogger
import org.kodein.di.instance

@OptIn(DelicateCoroutinesApi::class)
object SoundEffectPlayer {

    private var player: SoundPool? = null

    fun play(@RawRes soundId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            // Locking on the object stops concurrent calls from replacing player at the same time.
            synchronized(SoundEffectPlayer) {
            try {
                player?.release()
                val audioAttrs = AudioAttributes
                    .Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                player = SoundPool.Builder().setAudioAttributes(audioAttrs).build()
                // Playing inside this callback waits for the sample to load, then plays at full
                // volume on both channels, with priority 1, no loop and normal rate.
                player?.setOnLoadCompleteListener { soundPool, sampleId, status ->
                    val actProvider: ActProvider by appKodein.instance(tag = "top_act_provider")
                    val streamId = soundPool?.play(sampleId, 1F, 1F, 1, 0, 1F)
                    val msg = "SoundEffectPlayer -- play $streamId "
                    AppLogger.tag("").d(msg)
                    if (isFileLoggingEnabled) {
                        fileLogger?.writeLog(msg)
                    }
                }
                // The logged value is the sample id that load returns, and playback happens later
                // in the listener above.
                val msg = "SoundEffectPlayer -- load ${player?.load(app, soundId, 1)}"
                AppLogger.tag("").d(msg)
                if (isFileLoggingEnabled) {
                    fileLogger?.writeLog(msg)
                }
            } catch (e: Exception) {
                val msg = "SoundEffectPlayer Exception-- $e"
                AppLogger.tag("").d(msg)
                if (isFileLoggingEnabled) {
                    fileLogger?.writeLog(msg)
                }
                player = null
            }
            }
        }
    }
}
