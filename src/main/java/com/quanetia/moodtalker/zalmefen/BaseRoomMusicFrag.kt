/*
 * Drives a room fragment's background scene and ambient music, switching between a weather-based
 * scene and a custom scene chosen through speech music. Weather updates call showHouseScene and
 * playMusic, while changes to MoodTalkerEvent.speechMusic go through changeBackground, which
 * either restores that weather scene or shows the custom animation and posts its music. rcMusic
 * holds the custom scene being shown, and transJob keeps only one transition running at a time.
 * The fragment also renders the life-plan topic, with a time-of-day background and an enlarged,
 * bold day number, and subclasses supply the view model.
 */
package com.quanetia.moodtalker.zalmefen

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragMusicBinding
import com.quanetia.util.dp
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.entity.speech.rsnEnvSceneBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.weather.currentWeather
import com.quanetia.xindao.feature.base.weather.globalWeather
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.resource.kitty.WeatherType
import com.quanetia.xindao.route.event.MusicEvent
import com.quanetia.xindao.route.util.appKodein
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.kodein.di.instance
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseRoomMusicFrag : BaseVBindingFrag<MdrZalmefenFragMusicBinding>() {

    abstract val viewModel: BaseZalmefenVM

    val musicList by appKodein.instance<Store<List<EnvSceneBean>>>("user@speechMusic")

    val bgWidth by lazy { phoneScreenWidth() }

    private val bgDefaultVolume = 0.06f

    private val calendar by lazy { Calendar.getInstance() }

    private val stopMusic by lazy { AtomicBoolean() }

    private var rcMusic: EnvSceneBean? = null

    private var transJob: Job? = null

    private var lastMusic: EnvSceneBean? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // On a weather change, the scene and music are rebuilt only when the view model's rcMusic
        // is not already the chat music that is playing, so a new weather value does not replace
        // the chosen scene.
        observe(globalWeather) {
            if (activity?.isFinishing == false) {
                val rcMusicIsPlaying = viewModel.rcMusic.value != null
                        && MusicEvent.chatMusicPlaying
                        && MusicEvent.chatMusic?.second == viewModel.rcMusic.value

                Logger.e(
                    "RoomMusic",
                    "viewModel.rcMusic::${viewModel.rcMusic.value}, \n" +
                            "${MusicEvent.chatMusicPlaying}, \n" +
                            " CurrentMusic${MusicEvent.chatMusic?.second}"
                )
                if (!rcMusicIsPlaying) {
                    showHouseScene(currentWeather)
                    playMusic(musicList.value, currentWeather)
                }
            }
        }

        observe(
            MoodTalkerEvent.speechMusic,
            object : PrimitiveObserver<EnvSceneBean?>() {
                override fun onValueChanged(oldOne: EnvSceneBean?, newOne: EnvSceneBean?) {
                    // Equal values are ignored, so posting the same scene again does not replay
                    // the transition or reload the animation.
                    if (oldOne == newOne) return

                    changeBackground(newOne)
                }
            })

        observe(viewModel.lifePlanTopic) {
            binding.lifePlanHouse.openAssets(setLifePlanBg())
            binding.lifePlanTopicTv.text = it.dailyTopic
            val builder = SpannableStringBuilder()
            builder.append("\u7b2c ")
            // start and end bracket only the digits of dayNum, so the size and bold spans cover
            // the number and not the fixed text around it.
            val start = builder.length
            builder.append(it.dayNum.toString())
            val end = builder.length
            builder.setSpan(
                AbsoluteSizeSpan(resources.displayMetrics.scaledDensity.run { 20.dp }),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" \u5929")
            binding.lifePlanTopicDay.text = SpannedString(builder)
        }
        observe(viewModel.hideEggTopic) {
            // The topic panel fades in only when a non-empty daily topic has already arrived.
            if (!viewModel.lifePlanTopic.value?.dailyTopic.isNullOrEmpty()) {
                binding.lifePlanTopicCl.animate()
                    .alpha(1f)
                    .setDuration(500).start()
            }
        }
    }

    override fun onElementRelease() {
        super.onElementRelease()
        // getAndSet makes the null post happen once, even if the release is called again.
        if (!stopMusic.getAndSet(true)) {
            MoodTalkerEvent.speechMusic.postValue(null)
        }
    }

    /**
     * 白噪音，SVGAImageView
     * 1.RoomFragment切换出现的动画
     * 2.设置房间里面的动画
     *
     * @param newOne  背景音乐数据
     * @param changed true,切换时需要播放动画; false，进房间加载时不需要
     */
    open fun changeBackground(newOne: EnvSceneBean?, changed: Boolean = true) {
        // Cancelling the previous job stops an earlier switch from finishing after this one and
        // overwriting its views or rcMusic.
        transJob?.cancel()
        // launchWhenResumed suspends the block while the fragment is not resumed, so the delays
        // and view updates continue only once it resumes.
        transJob = lifecycleScope.launchWhenResumed {
            if (changed) {
                with(binding.bgmTransition) {
                    openAssets("bratatro/bg_changed_transition.svga")
                }
                // The 600 ms wait lets the transition animation run before the scene underneath it
                // changes.
                delay(600)
            }
            // A null scene clears the custom one and brings back the weather-driven house and
            // window animations and music.
            if (newOne == null) {
                rcMusic = null
                // 显示窗外的动画
                binding.pavWindow.show()
                // 显示房子里的动画
                binding.pavHouse.show()
                // 关掉自定义的动画
                binding.asiMusic.gone()
                showHouseScene(currentWeather)
                playMusic(musicList.value, currentWeather)
            } else {
                // An existing targetVolume is kept, and only a missing one gets the default of
                // 0.06.
                newOne.targetVolume = newOne.targetVolume ?: bgDefaultVolume
                rcMusic = newOne
                // 显示自定义的动画
                binding.asiMusic.show()
                with(binding.asiMusic) {
                    openFromUrl(
                        rcMusic?.dynamicImg,
                        rcMusic?.bgImg.resizeWidth(bgWidth)
                    ) {
                        // The weather animations are hidden only when the callback reports 1, so
                        // they stay visible on any other result.
                        if (it == 1) {
                            // 关闭窗外的动画
                            binding.pavWindow.gone()
                            // 关掉房子里的动画
                            binding.pavHouse.gone()
                        }
                    }
                }
                // rcMusic was assigned newOne just above, so it is non-null here.
                MusicEvent.chatEvent.postEvent(Triple(0, rcMusic!!, 1))
            }
            // This step runs on both paths: after 3 s the transition view's image is cleared.
            delay(3000)
            binding.bgmTransition.setImageResource(0) // 用完释放
        }
    }

    /**
     * 修改房间中的场景
     * 1.背景
     * 2.房子外面的动画
     * 2.1 根据天气分类启动不同的动画
     */
    open fun showHouseScene(weatherType: WeatherType?) {
        // A null weather value falls back to WeatherType.SUN for both the background and the
        // animations.
        val weatherNo = weatherType ?: WeatherType.SUN
        binding.ivHolder.setBgRes(houseBackground(weatherNo))
        val pair = healHouseByWeather(weatherNo)
        binding.pavHouse.openAssets(pair.first)
        binding.pavWindow.openAssets(pair.second)
    }

    open fun playMusic(musicList: List<EnvSceneBean>?, weatherType: WeatherType?) {
        // && binds tighter than ||, so the host check returns early only when the fragment is not
        // added and its activity is also not on top. Local music playing or an empty list also
        // return early.
        if (!isAdded && !isActivityTop() || MusicEvent.localMusicPlaying || musicList.isNullOrEmpty()) return
        // With no weather the key is -1, so only entries whose weathTypes contain -1 match.
        val weatherNo = weatherType?.wkey ?: -1
        val weatherMusicList = musicList.mapNotNull {
            if (it.weathTypes?.contains(weatherNo) == true) return@mapNotNull it
            return@mapNotNull null
        }
        // If no entry matches the weather, rsnEnvSceneBean is used. Otherwise one matching entry
        // is picked at random.
        val newMusic = if (weatherMusicList.isEmpty())
            rsnEnvSceneBean
        else
            weatherMusicList.random()

        // Unlike changeBackground, the volume here is always overwritten with the default.
        newMusic.targetVolume = bgDefaultVolume
        lastMusic = newMusic
        MusicEvent.chatEvent.postEvent(Triple(0, newMusic, 1))
    }

    private fun isActivityTop(): Boolean {
        val topActProvider: ActProvider by appKodein.instance("top_act_provider")
        // The result is false when the top activity reference is missing or cleared while this
        // fragment still has an activity.
        return topActProvider.activity?.get() == activity
    }

    private fun setLifePlanBg(): String {
        // The cached calendar is reset to the default time zone and the current time on each call,
        // so every call reads the present hour and minute.
        calendar.timeZone = TimeZone.getDefault()
        calendar.timeInMillis = System.currentTimeMillis()
        val h = calendar.get(Calendar.HOUR_OF_DAY)
        val m = calendar.get(Calendar.MINUTE)
        // Time ranges: from 17:30 to 18:59 the half-night background is used, from 05:29 to 17:29
        // the day background, and otherwise the night one. For example, 17:29 gives day, 17:30
        // gives half-night, and 05:28 gives night.
        return if (h == 17 && m > 29 || h == 18) {
            "zalmefen/lifeplan_room_bg_half_night.pag"
        } else if (h in 5..18 && !(h == 5 && m < 29)) {
            "zalmefen/lifeplan_room_bg_day.pag"
        } else {
            "zalmefen/lifeplan_room_bg_night.pag"
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrZalmefenFragMusicBinding.inflate(inflater, container, false)

}
