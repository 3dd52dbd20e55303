/*
 * Rotates the chat room's background scene and music on a fixed cycle tied to IM server time, so
 * the chosen scene depends only on that clock and the configured scene list. changeScene starts
 * one coroutine that picks the current index, loads the background on the main thread, passes the
 * scene to playMusic, then repeats at each cycle boundary. loadBackground records lastScene and
 * lastBg, which onResume and the transition check read later. stopMusic cancels the coroutine when
 * the element is released.
 */
package com.quanetia.moodtalker.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.Store
import android.graphics.Color
import chat.binding.FragBgmusicBinding
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.event.MusicEvent
import com.quanetia.xindao.route.util.getAppKodein
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.instance

/**
 *Description: Chat room background scene and music rotation.
 *
 */
class ChatBgMusicFrag : BaseVBindingFrag<FragBgmusicBinding>() {

    /**
     * Cycle length in seconds; it is multiplied by 1000 before being passed to delay.
     */
    private val bgCycleTime = 240L//4分钟

    private val viewModel: ChatMsgVM by lazy {
        getViewModel(rootActivity)
    }

    //自定义开始计时
    private var startTime = 1692932527L

    //当前歌曲播放的索引
    private var curIndex = 0

    private var lastScene: EnvSceneBean? = null

    private val bgWidth by lazy {
        phoneScreenWidth()
    }

    /**
     * The rotation coroutine; it is cancelled before a new one starts so two loops never run at
     * once.
     */
    private var job: Job? = null

    private var lastBg: String? = null

    private val appConf: Store<AppConfigBean> by getAppKodein().instance(tag = "App@config")

    private fun changeScene() {
        job?.cancel()
        if (activity?.isFinishing == false) {
            job = lifecycleScope.launch {
                // Seconds elapsed since startTime. For example, 500 elapsed with a 240 cycle gives
                // 500 % 240 = 20, so 220 remain, and 500 / 240 = 2 selects index 2 when there are
                // three scenes.
                val serverTime = getServerTime() - startTime
                //当前场景的剩余时间
                val remainTime = bgCycleTime - serverTime % bgCycleTime
                curIndex = ((serverTime / bgCycleTime) % getSceneCount()).toInt()
                // let also runs on null, so a missing scene still resets the background colour;
                // playMusic ignores null.
                getSceneInfo()?.getOrNull(curIndex).let {
                    withContext(Dispatchers.Main) {
                        loadBackground(it)
                    }
                    playMusic(it)
                }
                // Waits until the current slot ends, so later switches fall on cycle boundaries.
                delay(1000 * remainTime)
                while (this.isActive) {
                    curIndex++
                    curIndex %= getSceneCount()
                    getSceneInfo()?.getOrNull(curIndex).let {
                        withContext(Dispatchers.Main) {
                            loadBackground(it)
                        }
                        playMusic(it)
                    }
                    delay(bgCycleTime * 1000)
                }
            }
        }
    }

    /**
     * 场景数量，没有配置时为1
     */
    private fun getSceneCount(): Int {
        // Falls back to 1 so the modulo on the index never divides by zero when the list is
        // missing or empty.
        return getSceneInfo()?.size?.takeIf { it > 0 } ?: 1
    }

    private fun getSceneInfo(): List<EnvSceneBean>? {
        return appConf.value?.chatRoomStates
    }

    private fun getServerTime(): Long {
        return V2TIMManager.getInstance().serverTime
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        changeScene()
    }

    internal fun loadBackground(scene: EnvSceneBean?) {
        // The colour is set before the null check, so a null scene or an unparsable colour still
        // gets the fixed default.
        binding.bgmusicSvga.setBackgroundColor(runCatching { Color.parseColor(scene?.color) }.getOrDefault((0xFF5E8194).toInt()))
        if (scene == null) return
        lastScene = scene
        if (!scene.dynamicImg.isNullOrEmpty()) {
            // Computed before onLoadBg updates lastBg, so the transition plays only when a
            // previous dynamic background existed and differs from this one.
            val isPlay = !lastBg.isNullOrEmpty() && scene.dynamicImg != lastBg
            binding.bgmusicSvga.openFromUrl(scene.dynamicImg, scene.bgImg.resizeWidth(bgWidth)) {
                // The transition plays only when the load callback reports 0.
                if (isPlay && it == 0) {
                    playTransitionsAndClear()
                }
            }
            onLoadBg(scene.dynamicImg)
        } else {
            binding.bgmusicSvga.loadImageUrl {
                this.loadImageSilent(scene.bgImg.resizeWidth(bgWidth))
            }
            onLoadBg(scene.bgImg)
        }

        viewModel.curScene.postValue(scene)
    }

    private fun onLoadBg(bg: String?) {
        if (bg == null) return
        lastBg = bg
    }

    private fun playMusic(music: EnvSceneBean?) {
        if (activity?.isFinishing == false && music != null) {
            music.targetVolume = 0.7f
            // The first element of musicLink acts as an on/off flag and defaults to true; the
            // scene is stored even when the flag is off.
            val isPlay = viewModel.chatData.value?.musicLink?.first ?: true
            viewModel.chatData.value.let {
                it?.musicLink = isPlay to music
            }
            if (isPlay) {
                MusicEvent.chatEvent.postEvent(Triple(0, music, 2))
            }
        }

    }

    private fun playTransitionsAndClear() {
        //背景切换预播放3.6
        binding.transitionSvga.openAssets(
            "chat/bg_transition.svga"
        )
        lifecycleScope.launch {
            // Clears the transition after 3.6 seconds, which matches the preplay length noted
            // above.
            delay(3600)
            withContext(Dispatchers.Main) {
                binding.transitionSvga.setImageResource(0)
            }
        }
    }

    /**
     * 停止背景音乐
     */
    private fun stopMusic() {
        job?.cancel()
        // The stop event is posted only when chatMusicNoStop is set and a current chat track
        // exists.
        if (MusicEvent.chatMusicNoStop) {
            MusicEvent.chatMusic?.second?.let {
                MusicEvent.chatEvent.postEvent(Triple(2, it, 2))
            }
        }
    }

    override fun onElementRelease() {
        super.onElementRelease()
        stopMusic()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Restores the last scene after returning to the screen, unless the animated background is
        // still running.
        if (activity?.isFinishing == false && !binding.bgmusicSvga.isAnimating) {
            loadBackground(lastScene)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragBgmusicBinding.inflate(inflater, container, false)
}
