/*
 * Plays background music for this screen. It builds day and night scene entries from the app
 * config links, picks one by the time-division value, and posts it on the chat music event
 * channel. Playback is tried 360 ms after each resume, on every timeDivision change, when
 * resumeDivision fires, and when speechMusic turns null. playMusic is the single gate that decides
 * whether anything is posted.
 */
package com.quanetia.moodtalker.bratatro

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.entity.speech.getRsnEnvSceneBean
import com.quanetia.xindao.feature.base.ui.frag.BaseFrag
import com.quanetia.xindao.route.event.MusicEvent
import com.quanetia.xindao.route.util.getAppKodein
import kotlinx.coroutines.Job
import org.kodein.di.instance

class MainBgFrag : BaseFrag() {

    private val musicConf by getAppKodein().instance<Store<AppConfigBean>>(tag = "App@config")
    private val timeDivision by getAppKodein().instance<Store<Int>>(tag = "time_division")

    private var musicJob: Job? = null

    /**
     * Resolves the provider on every read and compares the activity it holds with this fragment's
     * host.
     */
    private val isActivityTop: Boolean
        get() {
            val actProvider by getAppKodein().instance<ActProvider>(tag = "top_act_provider")
            return actProvider.activity?.get() == activity
        }

    /**
     * These entries are replaced only when the config link is non-empty, so an earlier entry stays
     * in place after its link is cleared.
     */
    private var dayMusic: EnvSceneBean? = null
    private var nightMusic: EnvSceneBean? = null
    private var curMusic: EnvSceneBean? = null

    private fun playMusic(needTop: Boolean = true) {
        // Because && binds tighter than ||, this returns when the fragment is detached, or when a
        // top activity is required and the host is not on top.
        if (!isAdded || needTop && !isActivityTop) {
            return
        }
        // Leaves chat music that is already playing, and any local music, untouched.
        if (MusicEvent.chatMusicPlaying && MusicEvent.isChatMusic() || MusicEvent.localMusicPlaying) {
            return
        }
        musicConf.value?.dayMusic?.takeIf { it.isNotEmpty() }?.let {
            dayMusic = getRsnEnvSceneBean().apply {
                id = "-80"
                musicLink = musicConf.value?.dayMusic
                isRsnMusic = false
            }
        }
        musicConf.value?.nightMusic?.takeIf { it.isNotEmpty() }?.let {
            nightMusic = getRsnEnvSceneBean().apply {
                id = "-70"
                musicLink = musicConf.value?.nightMusic
                isRsnMusic = false
            }
        }
        // A value of 3 selects the night entry, and any other value, including null, selects the
        // day entry; curMusic stays null if that entry was never built.
        curMusic = when (timeDivision.value) {
            3 -> nightMusic
            else -> dayMusic
        }
        curMusic?.let {
            MusicEvent.chatEvent.postEvent(Triple(0, it, 1))
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(timeDivision) {
            playMusic()
        }

        observeForever(MusicEvent.resumeDivision) {
            // The resumeDivision signal plays music even when the host activity is not on top.
            playMusic(needTop = false)
        }
        observeForever(MoodTalkerEvent.speechMusic) {
            if (it == null) {
                // Cancelling the pending job keeps only one deferred playMusic, which runs once
                // the lifecycle reaches resumed.
                musicJob?.cancel()
                musicJob = lifecycleScope.launchWhenResumed {
                    playMusic()
                }
            }
        }
    }

    override fun onElementRelease() {
        super.onElementRelease()
        // Re-posts the last chosen entry, with a different leading value, only when
        // chatMusicNoStop is set and this activity is on top.
        if (MusicEvent.chatMusicNoStop && curMusic != null && isActivityTop) {
            MusicEvent.chatEvent.postEvent(Triple(2, curMusic!!, 1))
        }
    }

    override fun onResume() {
        super.onResume()
        safeRunOnMainDelay(this, { playMusic() }, 360)
    }

    override val layoutId: Int get() = R.layout.mdr_bratatro_frag_bg_main
}
