/*
 * Plays a splash sound through a new SoundPool built on an IO coroutine, and releases any previous
 * pool first. The load-complete listener it installs picks a volume from the ringer mode and the
 * music-stream level. It then plays only while the app is in the foreground. An exception is
 * logged and leaves no pool.
 */
package com.quanetia.xindao.feature.base

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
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
object SplashBgm {

    private var player: SoundPool? = null

    fun play() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                player?.release()
                val audioAttrs = AudioAttributes
                    .Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                player = SoundPool.Builder().setAudioAttributes(audioAttrs).build()
                // The volume is worked out when a sample finishes loading, so it matches the
                // device state at that moment.
                player?.setOnLoadCompleteListener { soundPool, sampleId, status ->
                    // 获取系统音频管理器。
                    var volume: Float
                    val audioManager =
                        app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val ringerMode = audioManager.ringerMode
                    // 系统静音/震动模式：静音
                    if (ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                        volume = 0F
                    } else {
                        // 获取当前音量。
                        val currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                        // 获取最大音量。
                        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                        // Share of the maximum music volume, from 0 to 1, so 10 of 16 gives 0.625.
                        val value = currVolume / maxVolume.toFloat()
                        val msg = "playSplashSound -- setVolume $currVolume $maxVolume $value ${audioManager.isVolumeFixed}"
                        AppLogger.tag("").d(msg)
                        if (isFileLoggingEnabled) {
                            fileLogger?.writeLog(msg)
                        }
                        // 最大音量时：这里因为声音大小是相对播放声音相对而言的所以取值在0 ～ 1之间。
                        volume = if (value > 0.8f) 0.3f else if (value > 0.5f) 0.5f / value else 1f
                    }
                    val actProvider: ActProvider by appKodein.instance(tag = "top_act_provider")
                    // Only an exact true plays, and false or null skips both playback and its log.
                    if (actProvider.isAppForeground.value == true) {
                        // The same volume goes to both channels, with priority 1, no loop and
                        // normal rate.
                        val streamId = soundPool?.play(sampleId, volume, volume, 1, 0, 1F)
                        val msg = "playSplashSound -- play $streamId volume:$volume"
                        AppLogger.tag("").d(msg)
                        if (isFileLoggingEnabled) {
                            fileLogger?.writeLog(msg)
                        }
                    }
                }
            } catch (e: Exception) {
                val msg = "playSplashSound Exception-- $e"
                AppLogger.tag("").d(msg)
                if (isFileLoggingEnabled) {
                    fileLogger?.writeLog(msg)
                }
                // Clearing the reference leaves the next call with no pool to release.
                player = null
            }
        }
    }
}
