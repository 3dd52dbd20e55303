/*
 * Runs the meditation screen's looping audio playback and its healing-tape network requests. An
 * ExoMediaPlayer is built on the first startPlay, and its listener posts position/duration and
 * playing state into stores the UI can observe. onCleared releases the player. The request methods
 * hand work to onlyNet and report the outcome through an optional onFinish callback; getTapeInfo
 * retries on failure, and pushConf changes the shared conf store only after the server accepts.
 * Top-level helpers read the login user config and a stored timestamp to decide tape access and
 * when to show the VIP guide.
 */
package com.quanetia.moodtalker.meditation

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.quanetia.cookielib.app
import com.quanetia.cookielib.livedata.Store
import com.quanetia.exoplayer.ExoMediaPlayer
import com.quanetia.exoplayer.ExoSourceBuilder
import com.quanetia.exoplayer.MediaPlayerListener
import com.quanetia.exoplayer.core.PlayerState
import com.quanetia.xindao.entity.speech.HealingTapeConfBean
import com.quanetia.xindao.entity.speech.HealingTapeDetailBean
import com.quanetia.xindao.entity.speech.HealingTapeResMeta
import com.quanetia.xindao.entity.speech.TapeTextReqBody
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.feature.base.viewmodel.SingleLiveEvent
import com.quanetia.xindao.route.util.appKodein
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.instance
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.entity.lifeplan.LifePlanStatusEntity
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getLoginUserConf

class MeditationMainVM : BaseViewModel() {

    val tapeStore = Store<HealingTapeDetailBean>()
    /**
     * Resolved lazily from appKodein under the tag "User@TapeConf" rather than created here, so
     * pushConf updates the instance that the container hands out.
     */
    val userTapeConf: Store<HealingTapeConfBean> by appKodein.instance("User@TapeConf")

    val tapeResource: Store<HealingTapeResMeta> by appKodein.instance("User@TapeResource")
    val tapeError = SingleLiveEvent<String>()

    /**
     * Holds position first and duration second, as given by onPlayProgressUpdated.
     */
    val playerProgress = Store<Pair<Long, Long>>()
    val playerPlaying = Store<Boolean>()

    val stopOnEnd = Store(true)

    /**
     * Lets startPlay tell a repeated URL from a new one so the source is not rebuilt.
     */
    private var currentUrl: String? = null
    private var audioPlayer: ExoMediaPlayer? = null

    val selectItem = Store<Long>(0L)

    val endTime = Store<Long>()

    /**
     * Builds the player once and attaches the lazy listener, then returns the cached instance on
     * later calls.
     */
    private fun ensurePlayer(): ExoMediaPlayer? {
        if (audioPlayer == null) {
            audioPlayer = ExoMediaPlayer(app).also {
                it.setPlayerListener(audioPlayerListener)
            }
        }
        return audioPlayer
    }

    private val audioPlayerListener by lazy {
        object : MediaPlayerListener {

            override fun onPositionChanged(oldPos: Int, newPos: Int, skip: Boolean) {

            }

            override fun onPlayProgressUpdated(position: Long, duration: Long) {
                playerProgress.postValue(position to duration)
            }

            override fun onPlayStateChanged(stat: PlayerState?) {
                // Any state other than STARTED, including null, is posted as not playing.
                playerPlaying.postValue(stat == PlayerState.STARTED)
            }

            override fun onSeekCompleted() {

            }
        }
    }

    var launchTime = Store<Long>()

    fun resetLaunchTime() {
        launchTime.postValue(SystemClock.elapsedRealtime())
    }

    fun startPlay(url: String?) {
        if (url.isNullOrEmpty()) return

        // A new URL, or a player that onCleared has released, leads to a fresh source and
        // prepare(); the same URL with a live player leaves playback as it is.
        if (url != currentUrl || audioPlayer == null) {
            currentUrl = url
            ensurePlayer()?.apply {
                this.setLooping(true)
                setVolume(1.0f)
                mediaSource = ExoSourceBuilder(app, url).build()
                prepare()
            }
        }
    }

    fun pausePlay() {
        audioPlayer?.pause()
    }

    fun togglePlay() {
        // Does nothing until startPlay has created a player.
        val p = audioPlayer ?: return
        if (p.isPlaying) p.pause() else p.start()
    }

    fun seekTo(ms: Long) {
        audioPlayer?.seekTo(ms)
    }

    override fun onCleared() {
        super.onCleared()
        audioPlayer?.release()
        // Clearing the reference lets a later startPlay take the audioPlayer == null branch and
        // build a new player.
        audioPlayer = null
    }

    fun genQuickTape(
        type: Int,
        healId: String? = null,
        onFinish: ((Boolean) -> Unit)? = null
    ) {
        // onFinish gets true on success and false on any error, and the toast is suppressed.
        onlyNet({ speechService.genQuickTape(type, healId) }, { onFinish?.invoke(true) }, { _, _ ->
            onFinish?.invoke(false)
        }, showToast = false)
    }

    fun genTextTape(
        taskId: String? = null,
        tapeId: String? = null,
        status: Int = 1,
        onFinish: ((Boolean) -> Unit)? = null
    ) {
        // At least one id must be non-empty; if both are missing, no request is sent and onFinish
        // is never called.
        if ((!taskId.isNullOrEmpty()) || (!tapeId.isNullOrEmpty())) {
            val req = TapeTextReqBody(tapeId, taskId, status)
            onlyNet({ speechService.textToTape(req) }, { onFinish?.invoke(true) }, { _, _ ->
                onFinish?.invoke(false)
            })
        }
    }

    fun generateAudio(chapterId: Long, onFinish: ((Boolean) -> Unit)? = null) {
        onlyNet(
            { speechService.generateAudio(chapterId) },
            { onFinish?.invoke(true) },
            { _, _ -> onFinish?.invoke(false) }
        )
    }

    /**
     * With retryCount 3, a failure leaves 2 and retries after 1s, a second failure leaves 1 and
     * retries again, and a third failure posts tapeError, so at most three requests go out. A
     * retryCount of 1 or less posts the error after the first failure.
     */
    fun getTapeInfo(id: String?, retryCount: Int = 3) {
        var attemptsLeft = retryCount
        // Retries after a one-second delay until no attempts are left
        fun attemptRequest() {
            onlyNet(
                { speechService.getTapeDetail(id) },
                { tapeStore.postValue(it) },
                { _, msg ->
                    attemptsLeft -= 1
                    if (attemptsLeft > 0) {
                        viewModelScope.launch {
                            delay(1000L)
                            attemptRequest()
                        }
                    } else {
                        // An empty server message is replaced with a fixed fallback text.
                        tapeError.postValue(msg.ifEmpty { "网络异常,请稍后再试" })
                    }
                },
                showToast = false
            )
        }

        attemptRequest()
    }


    fun pushConf(
        morningPushTime: String? = null,
        morningPushEnable: Int? = null,
        eveningPushTime: String? = null,
        eveningPushEnable: Int? = null,
        onFinish: ((Boolean) -> Unit)? = null
    ) {
        val conf =
            HealingTapeConfBean(morningPushTime, morningPushEnable, eveningPushTime, eveningPushEnable)
        onlyNet({ speechService.pushTapeConf(conf) }, {
            // The server has already accepted conf at this point, so the local copy stays in step
            // with it.
            userTapeConf.modify {
                updateConf(conf)
            }
            onFinish?.invoke(true)
        }, { _, _ -> onFinish?.invoke(false) })
    }
}

fun getLifePlanUserRebornInfo(): LifePlanStatusEntity? {
    // Returns null when the config value is absent or is not a UserConfigBean.
    return (getLoginUserConf().value as? UserConfigBean)?.rebornInfo
}

fun SpeechBalanceBean?.tapeTaskEnabled(): Boolean {
    // The receiver goes to isVip, so a null balance counts only if the life plan is ongoing.
    return getLifePlanUserRebornInfo()?.isGoing == true || isVip()
}

/**
 * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms.
 */
private const val THREE_DAYS_MS = 3 * 24 * 60 * 60 * 1000L

// True at most once every three days, and only for users who are neither VIP nor in an ongoing life plan.
fun tapeVipGuideTimeExpire(): Boolean {
    val vipTime by getAppKodein().instance<Store<SpeechBalanceBean>>("user@userVipTime")
    if (vipTime.value.isVip()) return false
    if (getLifePlanUserRebornInfo()?.isGoing == true) return false
    // With the default 0, the first call ever passes the interval check.
    val lastRecharge: Long = stickyUserValue("healTape@last_recharge_time", 0L)
    if (System.currentTimeMillis() - lastRecharge < THREE_DAYS_MS) return false
    // The stamp is written before returning true. With a last stamp at T, a call at T + 2 days
    // returns false and does not move the stamp, and a call at T + 3 days returns true.
    saveStickyUserValue("healTape@last_recharge_time", System.currentTimeMillis())
    return true
}

/**
 * "fox" and "deer" map to their own names; any other value, including null, gets the default name.
 */
fun getEggName(eggUid: String?): String {
    return when(eggUid) {
        "fox" -> "花花狸"
        "deer" -> "森森鹿"
        else -> "咕咕熊"
    }
}
