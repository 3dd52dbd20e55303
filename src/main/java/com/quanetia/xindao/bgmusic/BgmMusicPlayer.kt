/*
 * Plays background music through StarrySky, either from bundled MP3 assets copied into app storage
 * or from a chat-supplied link, in response to LiveData events on MusicEvent. preparePlayer copies
 * the assets off the main thread, configures the player and registers listeners and
 * forever-observers; destroyPlayer undoes this and resets the shared MusicEvent state, so the two
 * calls belong in pairs. The chat and local-sound observers both rewrite MusicEvent.chatMusic,
 * whose first value records the last chat action, and both funnel into playMusic(type). Player
 * stage and progress callbacks report back through musicStat, musicProgress and musicError.
 */
package com.quanetia.xindao.bgmusic

import android.content.Context
import android.net.Uri
import android.util.ArrayMap
import androidx.lifecycle.Observer
import com.lzx.starrysky.OnPlayProgressListener
import com.lzx.starrysky.OnPlayerEventListener
import com.lzx.starrysky.StarrySky
import com.lzx.starrysky.manager.PlaybackStage
import com.lzx.starrysky.utils.KtPreferences
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.cancelMainTask
import com.quanetia.cookielib.getApp
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.runOnMainDelay
import com.quanetia.util.ToastUtils
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.route.event.MusicEvent
import com.quanetia.xindao.route.util.getAppKodein
import logging.AppLogger
import org.kodein.di.instance
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BgmMusicPlayer {

    companion object {
        /**
         * Single process-wide player, created on first access under a lock.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BgmMusicPlayer() }
    }

    private val actProvider by getAppKodein().instance<ActProvider>(tag = "top_act_provider")

    /**
     * Type code to asset file name; only codes 6 to 9 have a bundled track, so any other code
     * yields no asset file.
     */
    private val assetsMusic by lazy {
        ArrayMap<Int, String>().apply {
            this[6] = "mind_travel_bgm.mp3"
            this[7] = "lifeplan_door_show.mp3"
            this[8] = "lifeplan_door_after_show.mp3"
            this[9] = "lifeplan_summary.mp3"
        }
    }

    // 播放音乐的种类
    private var mMusicType: Int? = null

    // 音乐是否支持后台播放
    private var musicBackground = false

    // 音乐音量
    private var musicVolume = 1.0f

    // 这些类型总是循环播放
    private val localMusicTypes = setOf(5, 6, 7)

    // 通过链接播放的
    private val linkMusicType = setOf(4)

    /**
     * Skips the copy when a non-empty file already exists. Otherwise it writes to a ".tmp" sibling
     * and renames it, so the final path never holds a half-written file; errors are only printed.
     */
    private fun copyAssetsFile2Phone(context: Context, fileName: String) {
        try {
            val file = File(context.run { this.filesDir.absolutePath }, fileName)
            if (file.exists() && file.length() != 0L) return
            val tmpFile = File(file.path + ".tmp")
            try {
                context.assets.open(fileName).use { inputStream ->
                    FileOutputStream(tmpFile).use { fos ->
                        val buffer = ByteArray(1024)
                        var byteCount: Int
                        while (inputStream.read(buffer).also { byteCount = it } != -1) {
                            fos.write(buffer, 0, byteCount)
                        }
                        fos.flush()
                    }
                }
                // If the rename fails the temp copy is dropped and the target stays absent, so the
                // next preparePlayer retries.
                if (!tmpFile.renameTo(file)) tmpFile.delete()
            } catch (e: IOException) {
                // Removes the partial copy, then rethrows so the outer catch reports the error.
                tmpFile.delete()
                throw e
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * When the chat music is flagged isRsnMusic the type is forced to 2, which has no map entry.
     * For example, type 6 then returns null instead of mind_travel_bgm.mp3, and playMusic falls
     * back to the link path.
     */
    private fun getAssetMusicFile(context: Context, type: Int): File? {
        var playType = type
        if(MusicEvent.chatMusic?.second?.isRsnMusic == true)
            playType = 2
        val musicName = assetsMusic[playType]
        return if(musicName.isNullOrEmpty())
            null
        else
            File(context.run { this.filesDir.absolutePath }, musicName)
    }

    /**
     * Only type 4 takes its source from the chat music link.
     */
    private fun getLinkUri(type: Int): String? {
        if(type != 4) return null
        return MusicEvent.chatMusic?.second?.musicLink
    }

    private fun getMusicBackground(type: Int?): Boolean {
        if(type != 4) return false
        return MusicEvent.chatMusic?.second?.canBackground ?: false
    }

    /**
     * A missing or non-positive volume becomes 1. For example, targetVolume 0 gives 1f, 0.4 gives
     * 0.4, and any type other than 4 gives 1f.
     */
    private fun getMusicVolume(type: Int?): Float {
        var volume: Float? = null
        if(type == 4){
            volume = MusicEvent.chatMusic?.second?.targetVolume
        }
        return if((volume ?: 1f) > 0f) volume ?: 1f else 1f
    }

    /**
     * Used only by the early-return check in playMusic, to compare against the URL StarrySky
     * reports as now playing.
     */
    private fun getNextPlayUrl(type: Int): String? {
        return when (type) {
            6 -> getAssetMusicFile(getApp(), type)?.let { Uri.fromFile(it).toString() }
            4 -> MusicEvent.chatMusic?.second?.musicLink
            else -> null
        }
    }

    private fun playMusic(type: Int){
        // Does not restart when the same type is already playing the same URL. Type 0 never takes
        // this shortcut; it has neither an asset nor a link, so it ends in the null branch and
        // stops playback.
        if (type != 0 &&
            mMusicType == type &&
            StarrySky.with().getNowPlayingSongUrl().isNotEmpty() &&
            getNextPlayUrl(type) == StarrySky.with().getNowPlayingSongUrl() &&
            StarrySky.with().isPlaying()) return
        this.mMusicType = type
        val file = getAssetMusicFile(getApp(), type)
        val music = if(file != null){
            Uri.fromFile(file)
        }else if(type in linkMusicType) getLinkUri(type)?.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) } else null

        // No playable source: reports not playing and stops whatever is running.
        if(music == null){
            AppLogger.tag("").d("StarrySky--music==null")
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog("StarrySky--music==null")
            MusicEvent.musicStat.postValue(false)
            stopMusic()
            return
        }
        // Types 5, 6 and 7 always repeat; other types follow loopUnlimited, which defaults to true
        // when unset.
        if(mMusicType in localMusicTypes){
            StarrySky.with().setRepeatMode(200, true)
        }else{
            StarrySky.with().setRepeatMode(200, MusicEvent.loopUnlimited.value ?: true)
        }
        // Stored in fields because the BUFFERING callback reapplies musicVolume and
        // backgroundObserver reads musicBackground.
        musicVolume = getMusicVolume(mMusicType)
        musicBackground = getMusicBackground(mMusicType)
        StarrySky.with().setVolume(musicVolume)
        AppLogger.tag("").d("StarrySky--setVolume $musicVolume")
        if (isFileLoggingEnabled()) getFileLogger()?.writeLog("StarrySky--setVolume $musicVolume")
        playMusic(music, needCache)
    }

    /**
     * False only when both the current type and the chat music's third value are 4. For example,
     * mMusicType 4 with third 4 plays the link uncached, while third 0 caches it.
     */
    private val needCache: Boolean get() = ((this.mMusicType != 4) || (this.chatMusicType != 4))

    private val chatMusicType: Int? get() = MusicEvent.chatMusic?.third

    private fun playMusic(music: Uri, cache: Boolean = true){
        StarrySky.with().playMusicByUrl(music.toString(), cache)
    }

    private fun pauseMusic() = StarrySky.with().pauseMusic()

    private fun stopMusic() {
        AppLogger.tag("").d("StarrySky--stopMusic")
        if (isFileLoggingEnabled()) getFileLogger()?.writeLog("StarrySky--stopMusic")
        StarrySky.with().stopMusic()
    }

    private fun resumeMusic() = StarrySky.with().restoreMusic()

    /**
     * Delayed report of "not playing" for the IDLE stage; a PLAYING stage within the delay cancels
     * it, so a brief IDLE between tracks never reaches musicStat.
     */
    private val syncStatTask by lazy {
        Runnable {
            AppLogger.tag("").d("musicStageChange:: IDLE-musicStat")
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog("musicStageChange:: IDLE-musicStat")
            MusicEvent.musicStat.postValue(false)
        }
    }

    private val musicListener by lazy {
        object : OnPlayerEventListener {
            override fun onPlaybackStageChange(stage: PlaybackStage) {
                val msg = "musicStageChange:: ${stage.stage}-${stage.isStop}"
                AppLogger.tag("").d(msg)
                if (isFileLoggingEnabled()) getFileLogger()?.writeLog(msg)
                // BUFFERING reapplies the stored volume, so each newly loaded track plays at
                // musicVolume.
                when (stage.stage) {
                    "BUFFERING" -> StarrySky.with().setVolume(musicVolume)
                    "IDLE" -> {
                        // Cancelling first keeps at most one pending report when IDLE arrives
                        // repeatedly.
                        cancelMainTask(syncStatTask)
                        runOnMainDelay(syncStatTask, 360)
                    }
                    "ERROR" -> {
                        // Posts the failing URL and message, with empty strings when either is
                        // missing.
                        MusicEvent.musicError.postEvent((stage.songInfo?.songUrl ?: "") to (stage.errorMsg ?: ""))
                        MusicEvent.musicStat.postValue(false)
                    }
                    "PAUSE" -> {
                        MusicEvent.musicStat.postValue(false)
                    }
                    "PLAYING" -> {
                        cancelMainTask(syncStatTask)
                        MusicEvent.musicStat.postValue(true)
                    }
                }
            }
        }
    }

    private val progressListener by lazy {
        object : OnPlayProgressListener {
            override fun onPlayProgress(currPos: Long, duration: Long) {
                MusicEvent.musicProgress.postValue(currPos to duration)
            }
        }
    }

    private val loopUnLimitedObserver by lazy {
        // Applies the repeat setting only when KtPreferences.context is non-null.
        Observer<Boolean> { repeat ->
            if(KtPreferences.context != null)
                StarrySky.with().setRepeatMode(200, repeat)
        }
    }

    private val seekObserver by lazy {
        // Seeks only while buffering, paused or playing; in any other stage it shows an error
        // toast instead.
        Observer<Long> { seek ->
            val stat = StarrySky.with().playbackState().value?.stage
            if (stat == "BUFFERING" ||
                stat == "PAUSE" ||
                stat == "PLAYING") {
                StarrySky.with().seekTo(seek, true)
            } else {
                ToastUtils.showToast("播放错误,稍后重试")
            }
        }
    }

    private val volumeObserver by lazy {
        Observer<Float> {
            val msg = "StarrySky--volumeObserver $it"
            AppLogger.tag("").d(msg)
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog(msg)
            // Stored so later BUFFERING stages keep this volume rather than the one derived in
            // playMusic.
            musicVolume = it
            StarrySky.with().setVolume(it)
        }
    }

    private val chatMusicObserver by lazy{
        // The first value is the action: 0 plays the link, 1 pauses, 2 stops via playMusic(0).
        // Action 3 pauses only when the third value matches the stored one, chat music is playing
        // and that third value is 0. Action 4 resumes as action 0 only for a matching third value.
        Observer<Triple<Int, EnvSceneBean, Int>> {
            Logger.e("RoomMusic", "chatMusicObserver::${it.first}, ${it.second},${it.third}")
            when (it.first) {
                0 -> {
                    MusicEvent.chatMusic = it
                    playMusic(4)
                }
                1 -> {
                    MusicEvent.chatMusic = it
                    pauseMusic()
                }
                2 -> {
                    MusicEvent.chatMusic = it
                    playMusic(0)
                }
                3 -> {
                    if(MusicEvent.chatMusic?.third == it.third && MusicEvent.chatMusicPlaying && MusicEvent.chatMusic?.third == 0){
                        MusicEvent.chatMusic = it
                        pauseMusic()
                    }
                }
                4 -> {
                    if(MusicEvent.chatMusic?.third == it.third){
                        MusicEvent.chatMusic = Triple(0, it.second, it.third)
                        playMusic(4)
                    }
                }
            }
        }
    }

    private val localMusicObserver by lazy{
        // The first value is the action and the second is the track type to play.
        Observer<Pair<Int, Int>> {
            MusicEvent.localSound = it
            when(it.first){
                0 -> {
                    // A local sound interrupting playing chat music marks it with action 3, so
                    // action 2 below can tell it was interrupted.
                    if(MusicEvent.chatMusicPlaying){
                        MusicEvent.chatMusic?.let { music ->
                            MusicEvent.chatMusic = Triple(3, music.second, music.third)
                        }
                    }
                    playMusic(it.second)
                }
                1 -> pauseMusic()
                // When the local sound ends, interrupted chat music with third value 0 is only
                // re-marked as stopped (2). Any other interrupted chat music is restarted as
                // action 0; without an interruption playback stops.
                2 -> {
                    val music = MusicEvent.chatMusic
                    if(music?.first == 3){
                        if(music.third == 0){
                            MusicEvent.chatMusic = Triple(2,
                                music.second,
                                music.third)
                        }else{
                            MusicEvent.chatMusic = Triple(0,
                                music.second,
                                music.third)
                            playMusic(4)
                        }
                    }else
                        playMusic(0)
                }
                else -> {}
            }
        }
    }

    private val backgroundObserver by lazy {
        // Returning to the foreground resumes only when the last chat action was 0 (play). Going
        // to the background pauses unless the current type-4 music allows background play.
        object : PrimitiveObserver<Boolean>() {
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                if (oldOne == newOne) return
                if (newOne) {
                    if(MusicEvent.chatMusic?.first == 0)
                        resumeMusic()
                } else {
                    if (!musicBackground) pauseMusic()
                }
            }
        }
    }

    /**
     * Asset copying runs on the IO dispatcher before any observer is registered. A failure while
     * configuring StarrySky is swallowed, so the observers are registered regardless.
     */
    suspend fun preparePlayer(){
        withContext(Dispatchers.IO){
            assetsMusic.forEach{ copyAssetsFile2Phone(getApp(), it.value) }
        }
        try {
            StarrySky.with().run {
                cacheSwitch(true)
                setRepeatMode(200, true)
                addPlayerEventListener(musicListener, BgmMusicPlayer::class.java.name)
                setOnPlayProgressListener(progressListener, BgmMusicPlayer::class.java.name)
            }
        } catch (e: Exception) {
        }
        MusicEvent.run {
            loopUnlimited.observeForever(loopUnLimitedObserver)
            seekPosition.observeForever(seekObserver)
            volumeEvent.observeForever(volumeObserver)
            chatEvent.observeForever(chatMusicObserver)
            localEvent.observeForever(localMusicObserver)
        }
        actProvider.isAppForeground.observeForever(backgroundObserver)
    }

    /**
     * Observers must be removed with the same lazily created instances that preparePlayer
     * registered, or they would stay attached.
     */
    fun destroyPlayer(){
        MusicEvent.run {
            loopUnlimited.removeObserver(loopUnLimitedObserver)
            seekPosition.removeObserver(seekObserver)
            volumeEvent.removeObserver(volumeObserver)
            chatEvent.removeObserver(chatMusicObserver)
            localEvent.removeObserver(localMusicObserver)
        }
        // Resolves the provider again as a local, then detaches the foreground observer from it.
        val actProvider by getAppKodein().instance<ActProvider>(tag = "top_act_provider")
        actProvider.isAppForeground.removeObserver(backgroundObserver)
        StarrySky.with().removePlayerEventListener(BgmMusicPlayer::class.java.name)
        // Stops playback before clearing the shared chat and local-sound state, so a later
        // preparePlayer starts with no remembered action.
        stopMusic()
        MusicEvent.run {
            musicStat.postValue(false)
            chatMusic = null
            localSound = null
        }
        StarrySky.with().clearPlayerEventListener()
    }
}
