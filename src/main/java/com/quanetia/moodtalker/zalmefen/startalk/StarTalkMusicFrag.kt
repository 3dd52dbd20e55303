/*
 * Plays the star-talk room music through the shared StarTalkVM, replacing the base room's scene
 * handling with fixed chat events. A playback request posts one event for starEnvSceneBean,
 * whatever scenes or weather were passed. Releasing the element posts a second event for the same
 * bean, at most once per fragment. Background and house-scene changes do nothing here.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.os.Bundle
import android.view.View

import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.moodtalker.zalmefen.BaseZalmefenVM
import com.quanetia.moodtalker.zalmefen.BaseRoomMusicFrag
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragMusicBinding
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.entity.speech.starEnvSceneBean
import com.quanetia.xindao.resource.kitty.WeatherType
import com.quanetia.xindao.route.event.MusicEvent

import java.util.concurrent.atomic.AtomicBoolean

class StarTalkMusicFrag : BaseRoomMusicFrag() {

    override val viewModel: BaseZalmefenVM by lazy { getViewModel(rootActivity, StarTalkVM::class.java) }

    /**
     * getAndSet lets only the first onElementRelease call post the event; later calls see true and
     * skip it.
     */
    private val stopMusic by lazy { AtomicBoolean() }

    override fun changeBackground(newOne: EnvSceneBean?, changed: Boolean) {
        // 占坑，屏蔽一下
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val bind = binding as MdrZalmefenFragMusicBinding
        bind.ivHolder.setBgRes(R.drawable.ic_star_talk_question_0)
        // The cover is hidden and the holder shows a fixed question image, so the screen never
        // depends on a scene background.
        bind.vCover.hide()
    }

    override fun onElementRelease() {
        super.onElementRelease()
        if (!stopMusic.getAndSet(true)) {
            MusicEvent.chatEvent.postEvent(Triple(2, starEnvSceneBean, 3))
        }
    }

    override fun playMusic(list: List<EnvSceneBean>?, weather: WeatherType?) {
        // The list and weather are ignored; the first value is 0 here and 2 on release, and the
        // third value is 3 in both.
        MusicEvent.chatEvent.postEvent(Triple(0, starEnvSceneBean, 3))
    }

    override fun showHouseScene(weather: WeatherType?) {
        // 占坑，屏蔽一下
    }
}
