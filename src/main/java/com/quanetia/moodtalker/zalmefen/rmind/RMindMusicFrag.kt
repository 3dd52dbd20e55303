/*
 * Room music screen for the rmind flow. It skips the base scene and background handling and drives
 * playback through MusicEvent.chatEvent instead. playMusic posts a triple with starEnvSceneBean,
 * and element release posts a second triple, with 2 as its first value, at most once.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.os.Bundle
import android.view.View
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.moodtalker.zalmefen.BaseZalmefenVM
import com.quanetia.moodtalker.zalmefen.BaseRoomMusicFrag
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.entity.speech.starEnvSceneBean
import com.quanetia.xindao.resource.kitty.WeatherType
import com.quanetia.xindao.route.event.MusicEvent
import java.util.concurrent.atomic.AtomicBoolean

class RMindMusicFrag : BaseRoomMusicFrag() {

    /**
     * Guards the release event so that each instance posts it at most once.
     */
    private val stopMusic: AtomicBoolean by lazy { AtomicBoolean() }

    override val viewModel: BaseZalmefenVM by lazy { getViewModel(rootActivity, RMindVM::class.java) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.ivHolder.setBgRes(R.drawable.ic_star_talk_question_0)
        binding.vCover.hide()
    }

    /**
     * Left empty, so scene changes passed to this method leave the background as it is.
     */
    override fun changeBackground(newOne: EnvSceneBean?, changed: Boolean) {
    }

    override fun showHouseScene(weather: WeatherType?) {

    }

    override fun playMusic(list: List<EnvSceneBean>?, weather: WeatherType?) {
        // The list and weather arguments are ignored, and every call posts the same triple.
        MusicEvent.chatEvent.postEvent(Triple(0, starEnvSceneBean, 3))
    }

    override fun onElementRelease() {
        super.onElementRelease()
        // getAndSet(true) returns false only on the first call, so later releases post nothing.
        if (!stopMusic.getAndSet(true)) {
            MusicEvent.chatEvent.postEvent(Triple(2, starEnvSceneBean, 3))
        }
    }

}
